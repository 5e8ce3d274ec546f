/*
 * Supplies ItkSessionHelper by fetching Context, TourManager and ResetAppData on each get() and
 * calling the module method. Nothing is cached here, so only an outer scope keeps a single helper.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.helper.model.ResetAppData;
import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideItkSessionHelperFactory implements Factory<ItkSessionHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<ResetAppData> resetAppDataProvider;

  public ApplicationModule_ProvideItkSessionHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<TourManager> tourManagerProvider,
      Provider<ResetAppData> resetAppDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.resetAppDataProvider = resetAppDataProvider;
  }

  @Override
  public ItkSessionHelper get() {
    // The same ResetAppData provider also feeds the other session helper, so with singleton scope
    // both read one reset list.
    return provideItkSessionHelper(module, contextProvider.get(), tourManagerProvider.get(), resetAppDataProvider.get());
  }

  public static ApplicationModule_ProvideItkSessionHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<TourManager> tourManagerProvider,
      Provider<ResetAppData> resetAppDataProvider) {
    return new ApplicationModule_ProvideItkSessionHelperFactory(module, contextProvider, tourManagerProvider, resetAppDataProvider);
  }

  public static ItkSessionHelper provideItkSessionHelper(ApplicationModule instance, Context context,
      TourManager tourManager, ResetAppData resetAppData) {
    // Checks the module's result and throws a NullPointerException with this message when it is
    // null.
    return Preconditions.checkNotNull(instance.provideItkSessionHelper(context, tourManager, resetAppData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
