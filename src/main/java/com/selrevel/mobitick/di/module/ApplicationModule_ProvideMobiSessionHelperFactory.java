/*
 * Builds a MobiSessionHelper from a Context, a TourManager and a ResetAppData, each taken from its
 * own provider. The create method and the constructor only store the four references, and nothing
 * is resolved until get() runs. The static provideMobiSessionHelper holds the module call and the
 * null check, so it can also be called with values that are already resolved.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.helper.model.ResetAppData;
import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMobiSessionHelperFactory implements Factory<MobiSessionHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<ResetAppData> resetAppDataProvider;

  public ApplicationModule_ProvideMobiSessionHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<TourManager> tourManagerProvider,
      Provider<ResetAppData> resetAppDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.resetAppDataProvider = resetAppDataProvider;
  }

  @Override
  public MobiSessionHelper get() {
    // Java evaluates arguments from left to right, so the Context is resolved first, then the
    // TourManager, then the ResetAppData. If one of them throws, the later providers are not
    // called and the module is never asked. All three are resolved again on every call.
    return provideMobiSessionHelper(module, contextProvider.get(), tourManagerProvider.get(), resetAppDataProvider.get());
  }

  public static ApplicationModule_ProvideMobiSessionHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<TourManager> tourManagerProvider,
      Provider<ResetAppData> resetAppDataProvider) {
    return new ApplicationModule_ProvideMobiSessionHelperFactory(module, contextProvider, tourManagerProvider, resetAppDataProvider);
  }

  public static MobiSessionHelper provideMobiSessionHelper(ApplicationModule module,
      Context context, TourManager tourManager, ResetAppData resetAppData) {
    // If the module returns null, the call fails here with a NullPointerException that carries
    // this message, so no null helper is returned.
    return Preconditions.checkNotNull(
        module.provideMobiSessionHelper(context, tourManager, resetAppData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
