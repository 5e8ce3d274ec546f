/*
 * Dagger members injector for TourStatisticActivity: injectMembers takes a tour manager from the
 * provider on each call and passes it to the activity's @Inject setter, and the static
 * injectSetmTourManager lets other code perform that single step directly.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourStatisticActivity_MembersInjector implements MembersInjector<TourStatisticActivity> {
  private final Provider<TourManager> mTourManagerProvider;

  public TourStatisticActivity_MembersInjector(Provider<TourManager> mTourManagerProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
  }

  public static MembersInjector<TourStatisticActivity> create(
      Provider<TourManager> mTourManagerProvider) {
    return new TourStatisticActivity_MembersInjector(mTourManagerProvider);
  }

  @Override
  public void injectMembers(TourStatisticActivity instance) {
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectSetmTourManager(TourStatisticActivity instance,
      TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
