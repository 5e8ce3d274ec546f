/*
 * Dagger MembersInjector that fills the four injected fields of SetVehicleBeaconsActivity from
 * providers. The instance is built once with the providers, through create or the constructor.
 * Each injectMembers call pulls a value from every provider and passes it to the matching static
 * setter, which writes the package-visible field directly.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetVehicleBeaconsActivity_MembersInjector implements MembersInjector<SetVehicleBeaconsActivity> {
  /**
   * Providers are stored, not resolved, so values are fetched only when injectMembers runs.
   */
  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  private final Provider<ItkRegistration> itkRegistrationProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  public SetVehicleBeaconsActivity_MembersInjector(
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<ItkRegistration> itkRegistrationProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider) {
    this.itkSessionHelperProvider = itkSessionHelperProvider;
    this.itkRegistrationProvider = itkRegistrationProvider;
    this.restConfigProvider = restConfigProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
  }

  /**
   * Factory that does the same as calling the constructor with the same providers.
   */
  public static MembersInjector<SetVehicleBeaconsActivity> create(
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<ItkRegistration> itkRegistrationProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider) {
    return new SetVehicleBeaconsActivity_MembersInjector(
        itkSessionHelperProvider,
        itkRegistrationProvider,
        restConfigProvider,
        restPathEntityRelationProvider);
  }

  @Override
  public void injectMembers(SetVehicleBeaconsActivity instance) {
    // One get per provider per call; whether that yields a new or a shared object depends on the
    // provider's binding.
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
    injectItkRegistration(instance, itkRegistrationProvider.get());
    injectRestConfig(instance, restConfigProvider.get());
    injectRestPathEntityRelation(instance, restPathEntityRelationProvider.get());
  }

  /**
   * The static setters can also be called on their own to supply a single field; they assign
   * without any null check.
   */
  public static void injectItkSessionHelper(SetVehicleBeaconsActivity instance,
      ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }

  public static void injectItkRegistration(SetVehicleBeaconsActivity instance,
      ItkRegistration itkRegistration) {
    instance.itkRegistration = itkRegistration;
  }

  public static void injectRestConfig(SetVehicleBeaconsActivity instance, RestConfig restConfig) {
    instance.restConfig = restConfig;
  }

  public static void injectRestPathEntityRelation(SetVehicleBeaconsActivity instance,
      RestPathEntityRelation restPathEntityRelation) {
    instance.restPathEntityRelation = restPathEntityRelation;
  }
}
