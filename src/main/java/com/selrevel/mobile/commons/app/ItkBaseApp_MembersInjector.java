/*
 * Sets the DispatchingAndroidInjector field of an ItkBaseApp from a provider. create or the
 * constructor captures the provider, and each injectMembers call fetches a value from it and
 * passes it to the static setter. The direct field write works because this class is in the
 * field's package.
 */
package com.selrevel.mobile.commons.app;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ItkBaseApp_MembersInjector implements MembersInjector<ItkBaseApp> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public ItkBaseApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ItkBaseApp> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new ItkBaseApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ItkBaseApp instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(ItkBaseApp instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    // Overwrites any earlier value, and no null check is made.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
