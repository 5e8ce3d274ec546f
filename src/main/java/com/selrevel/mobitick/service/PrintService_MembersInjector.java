/*
 * Fills the four injected fields of PrintService. Each call to injectMembers fetches one instance
 * from every provider and assigns it directly to the matching field, which works because those
 * fields are package-private and this class sits in the same package.
 */
package com.selrevel.mobitick.service;

import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.PrinterMaster;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.printer.TourPrintoutCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintService_MembersInjector implements MembersInjector<PrintService> {
  private final Provider<TourManager> mTourManagerProvider;

  private final Provider<PrinterData> printerDataProvider;

  private final Provider<TourPrintoutCreator> mTourPrintoutCreatorProvider;

  private final Provider<PrinterMaster> mPrinterMasterProvider;

  /**
   * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public PrintService_MembersInjector(Provider<TourManager> mTourManagerProvider,
      Provider<PrinterData> printerDataProvider,
      Provider<TourPrintoutCreator> mTourPrintoutCreatorProvider,
      Provider<PrinterMaster> mPrinterMasterProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
    this.printerDataProvider = printerDataProvider;
    this.mTourPrintoutCreatorProvider = mTourPrintoutCreatorProvider;
    this.mPrinterMasterProvider = mPrinterMasterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<PrintService> create(
      Provider<TourManager> mTourManagerProvider, Provider<PrinterData> printerDataProvider,
      Provider<TourPrintoutCreator> mTourPrintoutCreatorProvider,
      Provider<PrinterMaster> mPrinterMasterProvider) {
    return new PrintService_MembersInjector(
        mTourManagerProvider, printerDataProvider, mTourPrintoutCreatorProvider, mPrinterMasterProvider);
  }

  /**
   * Providers are queried on every call, so whether a PrintService gets a shared or a new instance
   * depends on each provider's scope.
   */
  @Override
  public void injectMembers(PrintService instance) {
    injectMTourManager(instance, mTourManagerProvider.get());
    injectPrinterData(instance, printerDataProvider.get());
    injectMTourPrintoutCreator(instance, mTourPrintoutCreatorProvider.get());
    injectMPrinterMaster(instance, mPrinterMasterProvider.get());
  }

  /**
   * Static setters let injection code assign a single dependency without a full injector; each
   * assigns the value as given.
   */
  public static void injectMTourManager(PrintService instance, TourManager mTourManager) {
    instance.mTourManager = mTourManager;
  }

  public static void injectPrinterData(PrintService instance, PrinterData printerData) {
    instance.printerData = printerData;
  }

  public static void injectMTourPrintoutCreator(PrintService instance,
      TourPrintoutCreator mTourPrintoutCreator) {
    instance.mTourPrintoutCreator = mTourPrintoutCreator;
  }

  public static void injectMPrinterMaster(PrintService instance, PrinterMaster mPrinterMaster) {
    instance.mPrinterMaster = mPrinterMaster;
  }
}
