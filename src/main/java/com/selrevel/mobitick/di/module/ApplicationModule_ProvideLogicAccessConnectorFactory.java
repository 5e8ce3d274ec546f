/*
 * Supplies the dependency graph with a LogicAccessConnector built from a Ticket. The get() method
 * resolves the Ticket from its provider and passes it to
 * ApplicationModule.provideLogicAccessConnector. The static provideLogicAccessConnector holds the
 * module call and the null check, so it also works with a Ticket the caller already has.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobitick.logic.Ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLogicAccessConnectorFactory implements Factory<LogicAccessConnector> {
  private final ApplicationModule module;

  private final Provider<Ticket> ticketProvider;

  public ApplicationModule_ProvideLogicAccessConnectorFactory(
      ApplicationModule module, Provider<Ticket> ticketProvider) {
    this.module = module;
    this.ticketProvider = ticketProvider;
  }

  @Override
  public LogicAccessConnector get() {
    // This class caches nothing, so each call resolves the Ticket provider again and asks the
    // module for a connector again.
    return provideLogicAccessConnector(module, ticketProvider.get());
  }

  public static ApplicationModule_ProvideLogicAccessConnectorFactory create(
      ApplicationModule module, Provider<Ticket> ticketProvider) {
    return new ApplicationModule_ProvideLogicAccessConnectorFactory(module, ticketProvider);
  }

  public static LogicAccessConnector provideLogicAccessConnector(ApplicationModule module,
      Ticket ticket) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a caller never receives null.
    return Preconditions.checkNotNull(
        module.provideLogicAccessConnector(ticket), "Cannot return null from a non-@Nullable @Provides method");
  }
}
