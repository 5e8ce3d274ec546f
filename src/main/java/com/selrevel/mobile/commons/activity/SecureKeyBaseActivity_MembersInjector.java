/*
 * Sets the two injected fields of SecureKeyBaseActivity from their Dagger providers. injectMembers
 * sets the location connector first and the session helper second, calling each provider's get
 * once per injection. The static inject methods set a single field directly and can be used on
 * their own.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecureKeyBaseActivity_MembersInjector implements MembersInjector<SecureKeyBaseActivity> {
  private final Provider<LogicAccessConnector> logicAccessConnectorProvider;

  private final Provider<MobiSessionHelper> mMobiSessionHelperProvider;

  public SecureKeyBaseActivity_MembersInjector(
      Provider<LogicAccessConnector> logicAccessConnectorProvider,
      Provider<MobiSessionHelper> mMobiSessionHelperProvider) {
    this.logicAccessConnectorProvider = logicAccessConnectorProvider;
    this.mMobiSessionHelperProvider = mMobiSessionHelperProvider;
  }

  // Static factory equivalent to the constructor.
  public static MembersInjector<SecureKeyBaseActivity> create(
      Provider<LogicAccessConnector> logicAccessConnectorProvider,
      Provider<MobiSessionHelper> mMobiSessionHelperProvider) {
    return new SecureKeyBaseActivity_MembersInjector(logicAccessConnectorProvider, mMobiSessionHelperProvider);
  }

  @Override
  public void injectMembers(SecureKeyBaseActivity instance) {
    injectLogicAccessConnector(instance, logicAccessConnectorProvider.get());
    injectMMobiSessionHelper(instance, mMobiSessionHelperProvider.get());
  }

  public static void injectLogicAccessConnector(SecureKeyBaseActivity instance,
      LogicAccessConnector logicAccessConnector) {
    instance.logicAccessConnector = logicAccessConnector;
  }

  public static void injectMMobiSessionHelper(SecureKeyBaseActivity instance,
      MobiSessionHelper mMobiSessionHelper) {
    instance.mMobiSessionHelper = mMobiSessionHelper;
  }
}
