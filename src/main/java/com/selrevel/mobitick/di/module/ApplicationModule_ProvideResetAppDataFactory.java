/*
 * Supplies ResetAppData built from a Context. The get() method resolves the Context provider and
 * passes the value to ApplicationModule.provideResetAppData, and the static helper null-checks the
 * result. ResetAppData is one of the three inputs that the MobiSessionHelper factory in this
 * package reads.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.helper.model.ResetAppData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResetAppDataFactory implements Factory<ResetAppData> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResetAppDataFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResetAppData get() {
    // The Context is resolved again on every call, and nothing is cached here.
    return provideResetAppData(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideResetAppDataFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResetAppDataFactory(module, contextProvider);
  }

  public static ResetAppData provideResetAppData(ApplicationModule module, Context context) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideResetAppData(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
