/*
 * Fills the four injected fields of MainSettingsActivity through Dagger's MembersInjector. It
 * keeps one Provider per field, and injectMembers asks each provider for a value at call time.
 * Each value goes to the matching static setter, which assigns the package-private field directly.
 * The static setters can also be called on their own to set a single field.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainSettingsActivity_MembersInjector implements MembersInjector<MainSettingsActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call gets whatever its provider
   * returns at that moment.
   */
  private final Provider<ItkLoggerHelper> loggerHelperProvider;

  private final Provider<DataBaseInfo> mDataBaseInfoProvider;

  private final Provider<ItkRegistration> mItkRegistrationProvider;

  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  public MainSettingsActivity_MembersInjector(Provider<ItkLoggerHelper> loggerHelperProvider,
      Provider<DataBaseInfo> mDataBaseInfoProvider,
      Provider<ItkRegistration> mItkRegistrationProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    this.loggerHelperProvider = loggerHelperProvider;
    this.mDataBaseInfoProvider = mDataBaseInfoProvider;
    this.mItkRegistrationProvider = mItkRegistrationProvider;
    this.itkSessionHelperProvider = itkSessionHelperProvider;
  }

  /**
   * Factory that only forwards the four providers to the constructor, in the same order.
   */
  public static MembersInjector<MainSettingsActivity> create(
      Provider<ItkLoggerHelper> loggerHelperProvider,
      Provider<DataBaseInfo> mDataBaseInfoProvider,
      Provider<ItkRegistration> mItkRegistrationProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    return new MainSettingsActivity_MembersInjector(loggerHelperProvider, mDataBaseInfoProvider, mItkRegistrationProvider, itkSessionHelperProvider);
  }

  @Override
  public void injectMembers(MainSettingsActivity instance) {
    // Each provider's get() runs once per call, in field order, before its value is assigned.
    injectLoggerHelper(instance, loggerHelperProvider.get());
    injectMDataBaseInfo(instance, mDataBaseInfoProvider.get());
    injectMItkRegistration(instance, mItkRegistrationProvider.get());
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
  }

  public static void injectLoggerHelper(MainSettingsActivity instance,
      ItkLoggerHelper loggerHelper) {
    instance.loggerHelper = loggerHelper;
  }

  public static void injectMDataBaseInfo(MainSettingsActivity instance,
      DataBaseInfo mDataBaseInfo) {
    instance.mDataBaseInfo = mDataBaseInfo;
  }

  public static void injectMItkRegistration(MainSettingsActivity instance,
      ItkRegistration mItkRegistration) {
    instance.mItkRegistration = mItkRegistration;
  }

  public static void injectItkSessionHelper(MainSettingsActivity instance,
      ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }
}
