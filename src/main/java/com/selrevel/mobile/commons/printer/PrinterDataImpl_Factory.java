/*
 * Builds PrinterDataImpl instances for dagger, taking the ItkSyncingDataManager from the provider
 * given at creation.
 */
package com.selrevel.mobile.commons.printer;

import com.selrevel.mobile.commons.data.ItkSyncingDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrinterDataImpl_Factory implements Factory<PrinterDataImpl> {
  private final Provider<ItkSyncingDataManager> mItkSyncingDataManagerProvider;

  public PrinterDataImpl_Factory(Provider<ItkSyncingDataManager> mItkSyncingDataManagerProvider) {
    this.mItkSyncingDataManagerProvider = mItkSyncingDataManagerProvider;
  }

  @Override
  public PrinterDataImpl get() {
    // The provider is queried on each get() and a new PrinterDataImpl is built every time, so
    // calls do not share an instance.
    return newInstance(mItkSyncingDataManagerProvider.get());
  }

  public static PrinterDataImpl_Factory create(
      Provider<ItkSyncingDataManager> mItkSyncingDataManagerProvider) {
    return new PrinterDataImpl_Factory(mItkSyncingDataManagerProvider);
  }

  public static PrinterDataImpl newInstance(ItkSyncingDataManager mItkSyncingDataManager) {
    return new PrinterDataImpl(mItkSyncingDataManager);
  }
}
