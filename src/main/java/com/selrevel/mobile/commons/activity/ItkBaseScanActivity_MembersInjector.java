/*
 * Injects the scanner into ItkBaseScanActivity by calling its @Inject setter, because the field
 * itself is private. injectMembers takes a value from the provider on every call.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.device.scanner.ScannerMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItkBaseScanActivity_MembersInjector implements MembersInjector<ItkBaseScanActivity> {
    private final Provider<ScannerMaster> scannerProvider;

    public ItkBaseScanActivity_MembersInjector(Provider<ScannerMaster> scannerProvider) {
        this.scannerProvider = scannerProvider;
    }

    public static MembersInjector<ItkBaseScanActivity> create(
            Provider<ScannerMaster> scannerProvider) {
        return new ItkBaseScanActivity_MembersInjector(scannerProvider);
    }

    @Override
    public void injectMembers(ItkBaseScanActivity instance) {
        injectSetScanner(instance, scannerProvider.get());
    }

    /**
     * Static, so injection code can set the scanner without an injector instance.
     */
    public static void injectSetScanner(ItkBaseScanActivity instance, ScannerMaster scanner) {
        instance.setScanner(scanner);
    }
}
