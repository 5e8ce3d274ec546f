/*
 * Dagger members injector that fills StopAcceptionActivity through its @Inject setters.
 * injectMembers first sets the scanner through the base-class injector, then the ticket, then the
 * tour manager, calling get on each provider every time it injects. The static inject methods let
 * other code carry out a single one of these steps directly.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity_MembersInjector;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopAcceptionActivity_MembersInjector implements MembersInjector<StopAcceptionActivity> {
  /**
   * Scanner for the ItkBaseScanActivity part, handed on to that class's injector rather than set
   * here.
   */
  private final Provider<ScannerMaster> scannerProvider;

  private final Provider<Ticket> mTicketProvider;

  private final Provider<TourManager> mTourManagerProvider;

  public StopAcceptionActivity_MembersInjector(Provider<ScannerMaster> scannerProvider,
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    this.scannerProvider = scannerProvider;
    this.mTicketProvider = mTicketProvider;
    this.mTourManagerProvider = mTourManagerProvider;
  }

  /**
   * Factory entry that only wraps the three providers in a new injector.
   */
  public static MembersInjector<StopAcceptionActivity> create(
      Provider<ScannerMaster> scannerProvider, Provider<Ticket> mTicketProvider,
      Provider<TourManager> mTourManagerProvider) {
    return new StopAcceptionActivity_MembersInjector(scannerProvider, mTicketProvider, mTourManagerProvider);
  }

  @Override
  public void injectMembers(StopAcceptionActivity instance) {
    ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, scannerProvider.get());
    injectSetmTicket(instance, mTicketProvider.get());
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectSetmTicket(StopAcceptionActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }

  public static void injectSetmTourManager(StopAcceptionActivity instance, TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
