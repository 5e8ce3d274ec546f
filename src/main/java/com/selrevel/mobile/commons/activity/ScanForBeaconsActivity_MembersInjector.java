/*
 * Sets the single injected field of ScanForBeaconsActivity through Dagger's MembersInjector.
 * injectMembers takes a value from the stored ItkSessionHelper provider at call time and passes it
 * to the static setter, which assigns the package-private field directly.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.helper.ItkSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanForBeaconsActivity_MembersInjector implements MembersInjector<ScanForBeaconsActivity> {
  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  public ScanForBeaconsActivity_MembersInjector(
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    this.itkSessionHelperProvider = itkSessionHelperProvider;
  }

  public static MembersInjector<ScanForBeaconsActivity> create(
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    return new ScanForBeaconsActivity_MembersInjector(itkSessionHelperProvider);
  }

  @Override
  public void injectMembers(ScanForBeaconsActivity instance) {
    // The provider's get() runs once on each injection call.
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
  }

  public static void injectItkSessionHelper(ScanForBeaconsActivity instance,
      ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }
}
