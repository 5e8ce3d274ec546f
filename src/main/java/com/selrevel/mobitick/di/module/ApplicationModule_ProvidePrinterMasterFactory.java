/*
 * Supplies a PrinterMaster that depends only on the module. Both get() and the static method call
 * providePrinterMaster with no arguments.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.device.printer.PrinterMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePrinterMasterFactory implements Factory<PrinterMaster> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePrinterMasterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PrinterMaster get() {
    // No provider is involved, so each call goes straight to the module.
    return providePrinterMaster(module);
  }

  public static ApplicationModule_ProvidePrinterMasterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePrinterMasterFactory(module);
  }

  public static PrinterMaster providePrinterMaster(ApplicationModule module) {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providePrinterMaster(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
