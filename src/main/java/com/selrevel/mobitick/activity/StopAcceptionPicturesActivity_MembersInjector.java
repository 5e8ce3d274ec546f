/*
 * Dagger members injector for StopAcceptionPicturesActivity. injectMembers sets the tour manager
 * and then the ticket through the activity's @Inject setters, taking a fresh get from each
 * provider on every call. create and the static inject methods expose the same steps to other
 * code.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected member and no other state.
 */
public final class StopAcceptionPicturesActivity_MembersInjector implements MembersInjector<StopAcceptionPicturesActivity> {
  private final Provider<TourManager> mTourManagerProvider;

  private final Provider<Ticket> mTicketProvider;

  public StopAcceptionPicturesActivity_MembersInjector(Provider<TourManager> mTourManagerProvider,
      Provider<Ticket> mTicketProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
    this.mTicketProvider = mTicketProvider;
  }

  public static MembersInjector<StopAcceptionPicturesActivity> create(
      Provider<TourManager> mTourManagerProvider, Provider<Ticket> mTicketProvider) {
    return new StopAcceptionPicturesActivity_MembersInjector(mTourManagerProvider, mTicketProvider);
  }

  @Override
  public void injectMembers(StopAcceptionPicturesActivity instance) {
    injectSetmTourManager(instance, mTourManagerProvider.get());
    injectSetmTicket(instance, mTicketProvider.get());
  }

  public static void injectSetmTourManager(StopAcceptionPicturesActivity instance,
      TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }

  public static void injectSetmTicket(StopAcceptionPicturesActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }
}
