/*
 * Supplies PrinterData by passing a TourManager, taken from its provider, to
 * ApplicationModule.providePrinterData. The get() method and the static providePrinterData take
 * the same path, and the static method checks that the result is not null.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.device.printer.PrinterData;
import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePrinterDataFactory implements Factory<PrinterData> {
  private final ApplicationModule module;

  private final Provider<TourManager> tourManagerProvider;

  public ApplicationModule_ProvidePrinterDataFactory(ApplicationModule module,
      Provider<TourManager> tourManagerProvider) {
    this.module = module;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public PrinterData get() {
    // The TourManager is resolved again on every call, and this class keeps no PrinterData between
    // calls.
    return providePrinterData(module, tourManagerProvider.get());
  }

  public static ApplicationModule_ProvidePrinterDataFactory create(ApplicationModule module,
      Provider<TourManager> tourManagerProvider) {
    return new ApplicationModule_ProvidePrinterDataFactory(module, tourManagerProvider);
  }

  public static PrinterData providePrinterData(ApplicationModule module, TourManager tourManager) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.providePrinterData(tourManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
