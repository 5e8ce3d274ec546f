/*
 * Dagger member injector for ItkBaseSignatureActivity: injectMembers takes one ItkSessionHelper
 * from the provider on each call and passes it to the static helper.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.helper.ItkSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItkBaseSignatureActivity_MembersInjector implements MembersInjector<ItkBaseSignatureActivity> {
  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  public ItkBaseSignatureActivity_MembersInjector(Provider<ItkSessionHelper> itkSessionHelperProvider) {
    this.itkSessionHelperProvider = itkSessionHelperProvider;
  }

  public static MembersInjector<ItkBaseSignatureActivity> create(
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    return new ItkBaseSignatureActivity_MembersInjector(itkSessionHelperProvider);
  }

  @Override
  public void injectMembers(ItkBaseSignatureActivity instance) {
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
  }

  public static void injectItkSessionHelper(ItkBaseSignatureActivity instance,
      ItkSessionHelper itkSessionHelper) {
    // The helper assigns the activity's field directly, which is why that field is package-private
    // instead of private.
    instance.itkSessionHelper = itkSessionHelper;
  }
}
