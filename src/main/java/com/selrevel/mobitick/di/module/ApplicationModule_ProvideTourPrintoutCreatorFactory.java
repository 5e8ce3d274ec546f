/*
 * Supplies a TourPrintoutCreator whenever one is requested. On each get call it resolves a
 * TourManager and a Ticket from their providers and hands both, with the stored ApplicationModule,
 * to the static provideTourPrintoutCreator, which calls the module method of the same name. The
 * constructor and create only store the module and providers, and nothing is cached here, so every
 * get goes back through the module.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.printer.TourPrintoutCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTourPrintoutCreatorFactory implements Factory<TourPrintoutCreator> {
  private final ApplicationModule module;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<Ticket> ticketProvider;

  public ApplicationModule_ProvideTourPrintoutCreatorFactory(ApplicationModule module,
      Provider<TourManager> tourManagerProvider, Provider<Ticket> ticketProvider) {
    this.module = module;
    this.tourManagerProvider = tourManagerProvider;
    this.ticketProvider = ticketProvider;
  }

  @Override
  public TourPrintoutCreator get() {
    return provideTourPrintoutCreator(module, tourManagerProvider.get(), ticketProvider.get());
  }

  public static ApplicationModule_ProvideTourPrintoutCreatorFactory create(
      ApplicationModule module, Provider<TourManager> tourManagerProvider,
      Provider<Ticket> ticketProvider) {
    return new ApplicationModule_ProvideTourPrintoutCreatorFactory(module, tourManagerProvider, ticketProvider);
  }

  public static TourPrintoutCreator provideTourPrintoutCreator(
      ApplicationModule instance, TourManager tourManager, Ticket ticket) {
    // If the module method returns null, this throws with the given message instead of passing
    // null on to the caller.
    return Preconditions.checkNotNull(instance.provideTourPrintoutCreator(tourManager, ticket), "Cannot return null from a non-@Nullable @Provides method");
  }
}
