/*
 * Supplies a Ticket by passing a resolved TourManager to ApplicationModule.provideTicket. In this
 * package, a Ticket is in turn the only input to the LogicAccessConnector factory. That gives the
 * chain TourManager, then Ticket, then LogicAccessConnector.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTicketFactory implements Factory<Ticket> {
  private final ApplicationModule module;

  private final Provider<TourManager> tourManagerProvider;

  public ApplicationModule_ProvideTicketFactory(ApplicationModule module,
      Provider<TourManager> tourManagerProvider) {
    this.module = module;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public Ticket get() {
    // The TourManager is resolved again on each call, and this class caches no Ticket.
    return provideTicket(module, tourManagerProvider.get());
  }

  public static ApplicationModule_ProvideTicketFactory create(ApplicationModule module,
      Provider<TourManager> tourManagerProvider) {
    return new ApplicationModule_ProvideTicketFactory(module, tourManagerProvider);
  }

  public static Ticket provideTicket(ApplicationModule module, TourManager tourManager) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTicket(tourManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
