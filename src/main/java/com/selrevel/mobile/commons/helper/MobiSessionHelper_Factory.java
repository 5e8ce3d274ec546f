/*
 * Dagger factory for MobiSessionHelper that works like the ItkSessionHelper factory but supplies a
 * MobiManager in place of the syncing data manager. get() resolves all three providers and hands
 * them to newInstance().
 */
package com.selrevel.mobile.commons.helper;

import android.content.Context;

import com.selrevel.mobile.commons.data.MobiManager;
import com.selrevel.mobile.commons.helper.model.ResetAppData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobiSessionHelper_Factory implements Factory<MobiSessionHelper> {
  private final Provider<Context> mContextProvider;

  private final Provider<MobiManager> mMobiManagerProvider;

  private final Provider<ResetAppData> mResetAppDataProvider;

  public MobiSessionHelper_Factory(Provider<Context> mContextProvider,
      Provider<MobiManager> mMobiManagerProvider,
      Provider<ResetAppData> mResetAppDataProvider) {
    this.mContextProvider = mContextProvider;
    this.mMobiManagerProvider = mMobiManagerProvider;
    this.mResetAppDataProvider = mResetAppDataProvider;
  }

  @Override
  public MobiSessionHelper get() {
    // The providers are read on every call, so each get() yields a new helper object.
    return newInstance(mContextProvider.get(), mMobiManagerProvider.get(), mResetAppDataProvider.get());
  }

  public static MobiSessionHelper_Factory create(Provider<Context> mContextProvider,
      Provider<MobiManager> mMobiManagerProvider,
      Provider<ResetAppData> mResetAppDataProvider) {
    return new MobiSessionHelper_Factory(mContextProvider, mMobiManagerProvider, mResetAppDataProvider);
  }

  /**
   * The argument order must match the MobiSessionHelper constructor: context, manager, then reset
   * configuration.
   */
  public static MobiSessionHelper newInstance(Context context, MobiManager mobiManager,
      ResetAppData resetAppData) {
    return new MobiSessionHelper(context, mobiManager, resetAppData);
  }
}
