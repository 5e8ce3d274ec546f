/*
 * Dagger MembersInjector for UpdateNFCActivity that keeps one MobiSessionHelper provider. Each
 * injectMembers call fetches a value from that provider and writes it straight into the activity's
 * protected field through the static setter.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.helper.MobiSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNFCActivity_MembersInjector implements MembersInjector<UpdateNFCActivity> {
  private final Provider<MobiSessionHelper> mMobiSessionHelperProvider;

  public UpdateNFCActivity_MembersInjector(
      Provider<MobiSessionHelper> mMobiSessionHelperProvider) {
    this.mMobiSessionHelperProvider = mMobiSessionHelperProvider;
  }

  public static MembersInjector<UpdateNFCActivity> create(
      Provider<MobiSessionHelper> mMobiSessionHelperProvider) {
    return new UpdateNFCActivity_MembersInjector(mMobiSessionHelperProvider);
  }

  @Override
  public void injectMembers(UpdateNFCActivity instance) {
    injectMMobiSessionHelper(instance, mMobiSessionHelperProvider.get());
  }

  public static void injectMMobiSessionHelper(UpdateNFCActivity instance,
      MobiSessionHelper mMobiSessionHelper) {
    instance.mMobiSessionHelper = mMobiSessionHelper;
  }
}
