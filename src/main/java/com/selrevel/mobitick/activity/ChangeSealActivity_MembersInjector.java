/*
 * Fills a ChangeSealActivity's injected members from three Dagger providers. injectMembers first
 * sets the scanner through the base activity's injector, then the Ticket and the TourManager
 * through the activity's setters. Each provider's get() is called once per injection.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity_MembersInjector;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeSealActivity_MembersInjector implements MembersInjector<ChangeSealActivity> {
  private final Provider<ScannerMaster> scannerProvider;

  private final Provider<Ticket> mTicketProvider;

  private final Provider<TourManager> mTourManagerProvider;

  public ChangeSealActivity_MembersInjector(Provider<ScannerMaster> scannerProvider,
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    this.scannerProvider = scannerProvider;
    this.mTicketProvider = mTicketProvider;
    this.mTourManagerProvider = mTourManagerProvider;
  }

  /**
   * Static factory that wraps the given providers in a new injector.
   */
  public static MembersInjector<ChangeSealActivity> create(Provider<ScannerMaster> scannerProvider,
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    return new ChangeSealActivity_MembersInjector(scannerProvider, mTicketProvider, mTourManagerProvider);
  }

  @Override
  public void injectMembers(ChangeSealActivity instance) {
    // The base class's scanner is set before the subclass members.
    ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, scannerProvider.get());
    injectSetmTicket(instance, mTicketProvider.get());
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  /**
   * Goes through the public setter instead of writing the field, since the field is private.
   */
  public static void injectSetmTicket(ChangeSealActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }

  public static void injectSetmTourManager(ChangeSealActivity instance, TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
