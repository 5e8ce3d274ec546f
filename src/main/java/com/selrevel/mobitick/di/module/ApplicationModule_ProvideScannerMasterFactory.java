/*
 * Supplies a ScannerMaster that depends only on the module. Both get() and the static method call
 * provideScannerMaster with no arguments.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.device.scanner.ScannerMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideScannerMasterFactory implements Factory<ScannerMaster> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideScannerMasterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ScannerMaster get() {
    // No provider is involved, so each call goes straight to the module.
    return provideScannerMaster(module);
  }

  public static ApplicationModule_ProvideScannerMasterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideScannerMasterFactory(module);
  }

  public static ScannerMaster provideScannerMaster(ApplicationModule module) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideScannerMaster(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
