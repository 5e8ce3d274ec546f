/*
 * Dagger members injector for EmergencyKeyActivity: create wraps one MobiSessionHelper provider.
 * injectMembers takes one instance from it and writes it into the activity's package-visible field
 * through the static injectMMobiSessionHelper.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.helper.MobiSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class EmergencyKeyActivity_MembersInjector
    implements MembersInjector<EmergencyKeyActivity> {

  private final Provider<MobiSessionHelper> mMobiSessionHelperProvider;

  public EmergencyKeyActivity_MembersInjector(Provider<MobiSessionHelper> mMobiSessionHelperProvider) {
    this.mMobiSessionHelperProvider = mMobiSessionHelperProvider;
  }

  public static MembersInjector<EmergencyKeyActivity> create(Provider<MobiSessionHelper> mMobiSessionHelperProvider) {
    return new EmergencyKeyActivity_MembersInjector(mMobiSessionHelperProvider);
  }

  @Override
  public void injectMembers(EmergencyKeyActivity instance) {
    // The provider's get is called once for each injected activity.
    injectMMobiSessionHelper(instance, mMobiSessionHelperProvider.get());
  }

    public static void injectMMobiSessionHelper(EmergencyKeyActivity instance, MobiSessionHelper mobiSessionHelper) {
        instance.mMobiSessionHelper = mobiSessionHelper;
    }


}
