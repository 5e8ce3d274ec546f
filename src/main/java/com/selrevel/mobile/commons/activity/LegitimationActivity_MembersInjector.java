/*
 * Dagger member injector for LegitimationActivity: it holds one provider per injected field, and
 * injectMembers takes an instance from each provider and assigns it straight into the activity's
 * protected fields. The static inject methods can also be called on their own to set a single
 * field.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegitimationActivity_MembersInjector implements MembersInjector<LegitimationActivity> {
  private final Provider<MobiSessionHelper> mMobiSessionHelperProvider;

  private final Provider<LogicAccessConnector> logicAccessConnectorProvider;

  public LegitimationActivity_MembersInjector(
      Provider<MobiSessionHelper> mMobiSessionHelperProvider,
      Provider<LogicAccessConnector> logicAccessConnectorProvider) {
    // Both providers are stored unchanged; nothing is fetched until injectMembers runs.
    this.mMobiSessionHelperProvider = mMobiSessionHelperProvider;
    this.logicAccessConnectorProvider = logicAccessConnectorProvider;
  }

  public static MembersInjector<LegitimationActivity> create(
      Provider<MobiSessionHelper> mMobiSessionHelperProvider,
      Provider<LogicAccessConnector> logicAccessConnectorProvider) {
    return new LegitimationActivity_MembersInjector(mMobiSessionHelperProvider, logicAccessConnectorProvider);
  }

  @Override
  public void injectMembers(LegitimationActivity instance) {
    // The session helper is set first, then the connector; both providers are queried again on
    // every injection call.
    injectMMobiSessionHelper(instance, mMobiSessionHelperProvider.get());
    injectLogicAccessConnector(instance, logicAccessConnectorProvider.get());
  }

  public static void injectMMobiSessionHelper(LegitimationActivity instance,
      MobiSessionHelper mMobiSessionHelper) {
    instance.mMobiSessionHelper = mMobiSessionHelper;
  }

  public static void injectLogicAccessConnector(LegitimationActivity instance,
      LogicAccessConnector logicAccessConnector) {
    instance.logicAccessConnector = logicAccessConnector;
  }
}
