/*
 * Supplies TourPrintoutCreator instances from two providers, one for the tour manager and one for
 * the ticket. Each get call pulls a value from both providers and passes them to the constructor
 * through newInstance.
 */
package com.selrevel.mobitick.printer;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourPrintoutCreator_Factory implements Factory<TourPrintoutCreator> {
  private final Provider<TourManager> tourManagerProvider;

  private final Provider<Ticket> ticketProvider;

  public TourPrintoutCreator_Factory(Provider<TourManager> tourManagerProvider, Provider<Ticket> ticketProvider) {
    this.tourManagerProvider = tourManagerProvider;
    this.ticketProvider = ticketProvider;
  }

  @Override
  public TourPrintoutCreator get() {  
    return newInstance(tourManagerProvider.get(), ticketProvider.get());
  }

  public static TourPrintoutCreator_Factory create(Provider<TourManager> tourManagerProvider, Provider<Ticket> ticketProvider) {  
    return new TourPrintoutCreator_Factory(tourManagerProvider, ticketProvider);
  }

  /**
   * Builds the creator directly from given values, without any provider.
   */
  public static TourPrintoutCreator newInstance(TourManager tourManager, Ticket ticket) {  
    return new TourPrintoutCreator(tourManager, ticket);
  }
}
