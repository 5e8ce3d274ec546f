/*
 * Dagger members injector for ServiceTicketDetailActivity, following the same pattern. The
 * constructor only keeps the Ticket and TourManager providers, and injectMembers fetches one of
 * each and hands them to the activity's setters. ServiceTicketActivity records the chosen entity
 * on its injected Ticket before opening this screen. Both screens therefore see that entity only
 * if the Ticket provider supplies the same instance.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceTicketDetailActivity_MembersInjector implements MembersInjector<ServiceTicketDetailActivity> {
  private final Provider<Ticket> mTicketProvider;
  private final Provider<TourManager> mTourManagerProvider;

  public ServiceTicketDetailActivity_MembersInjector(Provider<Ticket> mTicketProvider,
      Provider<TourManager> mTourManagerProvider) {
    this.mTicketProvider = mTicketProvider;
    this.mTourManagerProvider = mTourManagerProvider;
  }

  public static MembersInjector<ServiceTicketDetailActivity> create(
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    return new ServiceTicketDetailActivity_MembersInjector(mTicketProvider, mTourManagerProvider);
  }

  @Override
  public void injectMembers(ServiceTicketDetailActivity instance) {
    // Ticket is injected first, then TourManager.
    injectSetmTicket(instance, mTicketProvider.get());
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectSetmTicket(ServiceTicketDetailActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }

  public static void injectSetmTourManager(ServiceTicketDetailActivity instance,
      TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
