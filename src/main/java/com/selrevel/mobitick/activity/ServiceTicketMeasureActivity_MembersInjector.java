/*
 * Dagger members injector for ServiceTicketMeasureActivity. It holds one provider for Ticket and
 * one for TourManager. injectMembers takes an instance from each provider and passes it to the
 * activity through its setter methods, Ticket first and TourManager second. The static helpers let
 * a caller set a single member without building the injector.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceTicketMeasureActivity_MembersInjector
    implements MembersInjector<ServiceTicketMeasureActivity> {
  private final Provider<Ticket> mTicketProvider;

  private final Provider<TourManager> mTourManagerProvider;

  public ServiceTicketMeasureActivity_MembersInjector(
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    this.mTicketProvider = mTicketProvider;
    this.mTourManagerProvider = mTourManagerProvider;
  }

  public static MembersInjector<ServiceTicketMeasureActivity> create(
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    return new ServiceTicketMeasureActivity_MembersInjector(mTicketProvider, mTourManagerProvider);
  }

  @Override
  public void injectMembers(ServiceTicketMeasureActivity instance) {
    // Each injection asks the provider again, so the provider's own scope decides whether
    // instances are shared.
    injectSetmTicket(instance, mTicketProvider.get());
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectSetmTicket(ServiceTicketMeasureActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }

  public static void injectSetmTourManager(
      ServiceTicketMeasureActivity instance, TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
