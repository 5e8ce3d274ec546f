/*
 * Dagger members injector for ShowListActivity. injectMembers takes the TourManager from its
 * provider and writes it straight into the activity's protected field. It then takes the Ticket
 * and passes it through the activity's setter. The static helpers let each member be set on its
 * own.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowListActivity_MembersInjector implements MembersInjector<ShowListActivity> {
  private final Provider<TourManager> mTourManagerProvider;

  private final Provider<Ticket> mTicketProvider;

  public ShowListActivity_MembersInjector(
      Provider<TourManager> mTourManagerProvider, Provider<Ticket> mTicketProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
    this.mTicketProvider = mTicketProvider;
  }

  public static MembersInjector<ShowListActivity> create(
      Provider<TourManager> mTourManagerProvider, Provider<Ticket> mTicketProvider) {
    return new ShowListActivity_MembersInjector(mTourManagerProvider, mTicketProvider);
  }

  @Override
  public void injectMembers(ShowListActivity instance) {
    injectMTourManager(instance, mTourManagerProvider.get());
    injectSetmTicket(instance, mTicketProvider.get());
  }

  public static void injectMTourManager(ShowListActivity instance, TourManager mTourManager) {
    // Direct field assignment, possible because the field is protected and in the same package.
    instance.mTourManager = mTourManager;
  }

  public static void injectSetmTicket(ShowListActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }
}
