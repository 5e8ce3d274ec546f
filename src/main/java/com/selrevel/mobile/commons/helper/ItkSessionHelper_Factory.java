/*
 * Dagger factory that builds a new ItkSessionHelper on each get() from a Context, an
 * ItkSyncingDataManager and a ResetAppData taken from its three providers. The static create()
 * wraps existing providers into a factory, while newInstance() skips the providers and calls the
 * constructor directly with ready arguments.
 */
package com.selrevel.mobile.commons.helper;

import android.content.Context;

import com.selrevel.mobile.commons.data.ItkSyncingDataManager;
import com.selrevel.mobile.commons.helper.model.ResetAppData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItkSessionHelper_Factory implements Factory<ItkSessionHelper> {
  private final Provider<Context> mContextProvider;

  private final Provider<ItkSyncingDataManager> mItkSyncingDataManagerProvider;

  private final Provider<ResetAppData> mResetAppDataProvider;

  public ItkSessionHelper_Factory(Provider<Context> mContextProvider,
      Provider<ItkSyncingDataManager> mItkSyncingDataManagerProvider,
      Provider<ResetAppData> mResetAppDataProvider) {
    this.mContextProvider = mContextProvider;
    this.mItkSyncingDataManagerProvider = mItkSyncingDataManagerProvider;
    this.mResetAppDataProvider = mResetAppDataProvider;
  }

  @Override
  public ItkSessionHelper get() {
    // The providers are asked again on every call, so whether two helpers share the same
    // dependencies depends on how those providers are bound.
    return newInstance(mContextProvider.get(), mItkSyncingDataManagerProvider.get(), mResetAppDataProvider.get());
  }

  public static ItkSessionHelper_Factory create(Provider<Context> mContextProvider,
      Provider<ItkSyncingDataManager> mItkSyncingDataManagerProvider,
      Provider<ResetAppData> mResetAppDataProvider) {
    return new ItkSessionHelper_Factory(mContextProvider, mItkSyncingDataManagerProvider, mResetAppDataProvider);
  }

  /**
   * get() uses this too; the argument order must match the ItkSessionHelper constructor.
   */
  public static ItkSessionHelper newInstance(Context context,
      ItkSyncingDataManager itkSyncingManager, ResetAppData resetAppData) {
    return new ItkSessionHelper(context, itkSyncingManager, resetAppData);
  }
}
