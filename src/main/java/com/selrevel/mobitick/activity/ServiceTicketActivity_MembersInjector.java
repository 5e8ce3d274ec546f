/*
 * Dagger members injector for ServiceTicketActivity. injectMembers takes one Ticket and one
 * TourManager from their providers and passes them, in that order, to the activity's setmTicket
 * and setmTourManager. Each static inject method performs one such setter call and can be used on
 * its own.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceTicketActivity_MembersInjector implements MembersInjector<ServiceTicketActivity> {
  private final Provider<Ticket> mTicketProvider;
  private final Provider<TourManager> mTourManagerProvider;

  public ServiceTicketActivity_MembersInjector(
      Provider<Ticket> mTicketProvider,
      Provider<TourManager> mTourManagerProvider) {
    this.mTicketProvider = mTicketProvider;
    this.mTourManagerProvider = mTourManagerProvider;
  }

  public static MembersInjector<ServiceTicketActivity> create(
      Provider<Ticket> mTicketProvider,
      Provider<TourManager> mTourManagerProvider) {
    return new ServiceTicketActivity_MembersInjector(mTicketProvider, mTourManagerProvider);
  }

  @Override
  public void injectMembers(ServiceTicketActivity instance) {
    // Setters are called because the activity keeps both fields private.
    injectSetmTicket(instance, mTicketProvider.get());
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectSetmTicket(ServiceTicketActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }

  public static void injectSetmTourManager(ServiceTicketActivity instance, TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
