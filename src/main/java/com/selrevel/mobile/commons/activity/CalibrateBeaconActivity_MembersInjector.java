/*
 * Fills the three @Inject fields of CalibrateBeaconActivity from providers passed in at
 * construction. injectMembers asks each provider for an instance at call time and assigns it
 * straight to the field, in the order session helper, registration, REST config. The static inject
 * methods each do one assignment and can be called on their own. Writing the fields directly needs
 * them to be non-private and this class to sit in the activity's package.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalibrateBeaconActivity_MembersInjector implements MembersInjector<CalibrateBeaconActivity> {
  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  private final Provider<ItkRegistration> itkRegistrationProvider;

  private final Provider<RestConfig> restConfigProvider;

  public CalibrateBeaconActivity_MembersInjector(
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<ItkRegistration> itkRegistrationProvider,
      Provider<RestConfig> restConfigProvider) {
    this.itkSessionHelperProvider = itkSessionHelperProvider;
    this.itkRegistrationProvider = itkRegistrationProvider;
    this.restConfigProvider = restConfigProvider;
  }

  public static MembersInjector<CalibrateBeaconActivity> create(
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<ItkRegistration> itkRegistrationProvider,
      Provider<RestConfig> restConfigProvider) {
    return new CalibrateBeaconActivity_MembersInjector(itkSessionHelperProvider, itkRegistrationProvider, restConfigProvider);
  }

  @Override
  public void injectMembers(CalibrateBeaconActivity instance) {
    // The activity's onCreate reads itkSessionHelper straight away, so injection has to happen
    // before that point.
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
    injectItkRegistration(instance, itkRegistrationProvider.get());
    injectRestConfig(instance, restConfigProvider.get())
    ;
  }

  public static void injectItkSessionHelper(CalibrateBeaconActivity instance,
      ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }

  public static void injectItkRegistration(CalibrateBeaconActivity instance,
      ItkRegistration itkRegistration) {
    instance.itkRegistration = itkRegistration;
  }

  public static void injectRestConfig(CalibrateBeaconActivity instance, RestConfig restConfig) {
    instance.restConfig = restConfig;
  }
}
