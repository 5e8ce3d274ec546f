/*
 * Dagger members injector for ScanActivity. injectMembers fetches one ScannerMaster from the
 * stored provider and assigns it to the activity's protected scanner field through the static
 * injectScanner.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.device.scanner.ScannerMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ScannerMaster> scannerProvider;

  public ScanActivity_MembersInjector(Provider<ScannerMaster> scannerProvider) {
    this.scannerProvider = scannerProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<ScannerMaster> scannerProvider) {
    return new ScanActivity_MembersInjector(scannerProvider);
  }

  @Override public void injectMembers(ScanActivity instance) {
    injectScanner(instance, scannerProvider.get());
  }

  public static void injectScanner(ScanActivity instance, ScannerMaster scanner) {
    instance.scanner = scanner;
  }
}
