/*
 * Assigns the PrinterData and PrinterMaster fields of a RealPrintService from providers, pulling a
 * fresh value from each provider on every injectMembers call.
 */
package com.selrevel.mobile.commons.service;

import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.PrinterMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealPrintService_MembersInjector implements MembersInjector<RealPrintService> {
  private final Provider<PrinterData> mPrinterDataProvider;

  private final Provider<PrinterMaster> mPrinterMasterProvider;

  public RealPrintService_MembersInjector(Provider<PrinterData> mPrinterDataProvider,
      Provider<PrinterMaster> mPrinterMasterProvider) {
    this.mPrinterDataProvider = mPrinterDataProvider;
    this.mPrinterMasterProvider = mPrinterMasterProvider;
  }

  public static MembersInjector<RealPrintService> create(
      Provider<PrinterData> mPrinterDataProvider,
      Provider<PrinterMaster> mPrinterMasterProvider) {
    return new RealPrintService_MembersInjector(mPrinterDataProvider, mPrinterMasterProvider);
  }

  @Override
  public void injectMembers(RealPrintService instance) {
    injectMPrinterData(instance, mPrinterDataProvider.get());
    injectMPrinterMaster(instance, mPrinterMasterProvider.get());
  }

  public static void injectMPrinterData(RealPrintService instance, PrinterData mPrinterData) {
    // Writes the field directly, which requires mPrinterData and mPrinterMaster to stay
    // non-private and in this package.
    instance.mPrinterData = mPrinterData;
  }

  public static void injectMPrinterMaster(RealPrintService instance,
      PrinterMaster mPrinterMaster) {
    instance.mPrinterMaster = mPrinterMaster;
  }
}
