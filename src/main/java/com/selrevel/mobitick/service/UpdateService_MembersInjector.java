/*
 * Fills the injected members of an UpdateService using Dagger's MembersInjector contract. It keeps
 * one Provider per dependency. On injectMembers it asks each provider for an instance, writes the
 * two package-private fields directly and passes the other four through the service's public
 * @Inject setters.
 */
package com.selrevel.mobitick.service;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UpdateService_MembersInjector implements MembersInjector<UpdateService> {
  /**
   * Each provider is queried once per injectMembers call, so whether services share an instance
   * depends on the provider's scope, not on this class.
   */
  private final Provider<ItkLoggerHelper> loggerHelperProvider;

  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<DataBaseInfo> dataBaseInfoProvider;

  public UpdateService_MembersInjector(
      Provider<ItkLoggerHelper> loggerHelperProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<DataBaseInfo> dataBaseInfoProvider) {
    this.loggerHelperProvider = loggerHelperProvider;
    this.itkSessionHelperProvider = itkSessionHelperProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.restConfigProvider = restConfigProvider;
    this.dataBaseInfoProvider = dataBaseInfoProvider;
  }

  /**
   * Static creation method doing the same as the constructor, with the six providers in the same
   * order.
   */
  public static MembersInjector<UpdateService> create(
      Provider<ItkLoggerHelper> loggerHelperProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<DataBaseInfo> dataBaseInfoProvider) {
    return new UpdateService_MembersInjector(
        loggerHelperProvider,
        itkSessionHelperProvider,
        tourManagerProvider,
        restPathEntityRelationProvider,
        restConfigProvider,
        dataBaseInfoProvider);
  }

  /**
   * Fields are set first, then the setters for tour manager, path relation, REST config and
   * database info. None of the setters shown reads another member, so this order does not change
   * the result.
   */
  @Override
  public void injectMembers(UpdateService instance) {
    injectLoggerHelper(instance, loggerHelperProvider.get());
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
    injectSetTourManager(instance, tourManagerProvider.get());
    injectSetRestPathEntityRelation(instance, restPathEntityRelationProvider.get());
    injectSetRestConfig(instance, restConfigProvider.get());
    injectSetDataBaseInfo(instance, dataBaseInfoProvider.get());
  }

  /**
   * Writes the field directly, which works because loggerHelper is package-private and this class
   * shares UpdateService's package.
   */
  public static void injectLoggerHelper(UpdateService instance, ItkLoggerHelper loggerHelper) {
    instance.loggerHelper = loggerHelper;
  }

  public static void injectItkSessionHelper(
      UpdateService instance, ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }

  /**
   * Goes through the public setter, so any logic added to setTourManager also runs during
   * injection.
   */
  public static void injectSetTourManager(UpdateService instance, TourManager tourManager) {
    instance.setTourManager(tourManager);
  }

  public static void injectSetRestPathEntityRelation(
      UpdateService instance, RestPathEntityRelation restPathEntityRelation) {
    instance.setRestPathEntityRelation(restPathEntityRelation);
  }

  public static void injectSetRestConfig(UpdateService instance, RestConfig restConfig) {
    instance.setRestConfig(restConfig);
  }

  public static void injectSetDataBaseInfo(UpdateService instance, DataBaseInfo dataBaseInfo) {
    instance.setDataBaseInfo(dataBaseInfo);
  }
}
