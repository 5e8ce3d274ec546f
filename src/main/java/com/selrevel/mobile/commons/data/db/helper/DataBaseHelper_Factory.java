/*
 * Dagger factory for DataBaseHelper: get reads a Context and a DataBaseInfo from their providers
 * and builds a new helper on each call, so any single shared instance depends on the component
 * holding this factory.
 */
package com.selrevel.mobile.commons.data.db.helper;

import android.content.Context;

import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataBaseHelper_Factory implements Factory<DataBaseHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<DataBaseInfo> dataBaseInfoProvider;

  public DataBaseHelper_Factory(Provider<Context> contextProvider, Provider<DataBaseInfo> dataBaseInfoProvider) {
    this.contextProvider = contextProvider;
    this.dataBaseInfoProvider = dataBaseInfoProvider;
  }

  @Override
  public DataBaseHelper get() {
    return newInstance(contextProvider.get(), dataBaseInfoProvider.get());
  }

  public static DataBaseHelper_Factory create(Provider<Context> contextProvider, Provider<DataBaseInfo> dataBaseInfoProvider) {
    return new DataBaseHelper_Factory(contextProvider, dataBaseInfoProvider);
  }

  /**
   * Builds a helper directly from given values, without providers.
   */
  public static DataBaseHelper newInstance(Context context, DataBaseInfo dataBaseInfo) {
    return new DataBaseHelper(context, dataBaseInfo);
  }
}
