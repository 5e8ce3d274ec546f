/*
 * Fills an AddServiceTicketActivity's injected members from four Dagger providers. injectMembers
 * sets the scanner through the base activity's injector first, then the subclass members in order:
 * the REST config directly into its field, and the Ticket and TourManager through the activity's
 * setters. Each provider's get() is called once per injection.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity_MembersInjector;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddServiceTicketActivity_MembersInjector implements MembersInjector<AddServiceTicketActivity> {
  private final Provider<ScannerMaster> scannerProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<Ticket> mTicketProvider;

  private final Provider<TourManager> mTourManagerProvider;

  public AddServiceTicketActivity_MembersInjector(Provider<ScannerMaster> scannerProvider,
      Provider<RestConfig> restConfigProvider, Provider<Ticket> mTicketProvider,
      Provider<TourManager> mTourManagerProvider) {
    this.scannerProvider = scannerProvider;
    this.restConfigProvider = restConfigProvider;
    this.mTicketProvider = mTicketProvider;
    this.mTourManagerProvider = mTourManagerProvider;
  }

  /**
   * A static factory that returns a new injector bound to the given providers. It is the same as
   * calling the constructor.
   */
  public static MembersInjector<AddServiceTicketActivity> create(
      Provider<ScannerMaster> scannerProvider, Provider<RestConfig> restConfigProvider,
      Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
    return new AddServiceTicketActivity_MembersInjector(
        scannerProvider, 
        restConfigProvider, 
        mTicketProvider, 
        mTourManagerProvider);
  }

  @Override
  public void injectMembers(AddServiceTicketActivity instance) {
    // The base class's member goes in first, so the scanner is already set when the subclass
    // members are filled.
    ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, scannerProvider.get());
    injectRestConfig(instance, restConfigProvider.get());
    injectSetmTicket(instance, mTicketProvider.get());
    injectSetmTourManager(instance, mTourManagerProvider.get());
  }

  public static void injectRestConfig(AddServiceTicketActivity instance, RestConfig restConfig) {
    // The field is package-visible, so it can be assigned here without a setter.
    instance.restConfig = restConfig;
  }

  public static void injectSetmTicket(AddServiceTicketActivity instance, Ticket mTicket) {
    instance.setmTicket(mTicket);
  }

  public static void injectSetmTourManager(AddServiceTicketActivity instance,
      TourManager mTourManager) {
    instance.setmTourManager(mTourManager);
  }
}
