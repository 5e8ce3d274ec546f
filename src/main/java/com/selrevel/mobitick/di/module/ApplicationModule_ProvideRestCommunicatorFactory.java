/*
 * Supplies a RestCommunicator created by the module from a Context. The constructor and create
 * only store the references. The get() method resolves the Context when it is called and delegates
 * to the static provideRestCommunicator, which does the module call and the null check.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.data.api.service.RestCommunicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestCommunicatorFactory implements Factory<RestCommunicator> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRestCommunicatorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestCommunicator get() {
    // The Context provider is resolved again each time, so this factory holds no RestCommunicator
    // of its own between calls.
    return provideRestCommunicator(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideRestCommunicatorFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRestCommunicatorFactory(module, contextProvider);
  }

  public static RestCommunicator provideRestCommunicator(ApplicationModule module, Context context) {
    // If the module returns null, this throws a NullPointerException carrying this message, so
    // callers receive only non-null communicators.
    return Preconditions.checkNotNull(
        module.provideRestCommunicator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
