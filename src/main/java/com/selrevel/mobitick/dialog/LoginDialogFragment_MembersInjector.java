/*
 * Dagger members injector that sets the injected TourManager field of a LoginDialogFragment from a
 * Provider. The provider is given at construction, and each injectMembers call asks it for one
 * instance.
 */
package com.selrevel.mobitick.dialog;

import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialogFragment_MembersInjector implements MembersInjector<LoginDialogFragment> {
  private final Provider<TourManager> mTourManagerProvider;

  public LoginDialogFragment_MembersInjector(Provider<TourManager> mTourManagerProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
  }

  public static MembersInjector<LoginDialogFragment> create(
      Provider<TourManager> mTourManagerProvider) {
    return new LoginDialogFragment_MembersInjector(mTourManagerProvider);
  }

  @Override
  public void injectMembers(LoginDialogFragment instance) {
    // Each injection calls the provider once; whether it returns a shared instance depends on the
    // provider.
    injectMTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectMTourManager(LoginDialogFragment instance, TourManager mTourManager) {
    // Writes the protected field directly, which works because this class lives in the same
    // package.
    instance.mTourManager = mTourManager;
  }
}
