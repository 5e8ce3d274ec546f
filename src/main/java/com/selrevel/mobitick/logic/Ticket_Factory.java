/*
 * Dagger factory that builds Ticket from a TourManager provider. get asks the provider for a
 * TourManager and passes it to the Ticket constructor.
 */
package com.selrevel.mobitick.logic;

import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Ticket_Factory implements Factory<Ticket> {
  private final Provider<TourManager> tourManagerProvider;

  public Ticket_Factory(Provider<TourManager> tourManagerProvider) {
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public Ticket get() {
    // Each call constructs a new Ticket; keeping a single instance is left to the component that
    // uses this factory.
    return newInstance(tourManagerProvider.get());
  }

  public static Ticket_Factory create(Provider<TourManager> tourManagerProvider) {
    return new Ticket_Factory(tourManagerProvider);
  }

  /**
   * Lets callers build a Ticket directly from an existing TourManager.
   */
  public static Ticket newInstance(TourManager tourManager) {
    return new Ticket(tourManager);
  }
}
