/*
 * Injects the six dependencies of RefreshService. injectMembers fetches one instance from each
 * provider and hands it over: first the two package-private fields directly, then the four private
 * fields through their @Inject setter methods. The setters are needed because this class can reach
 * only members that are not private.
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

public final class RefreshService_MembersInjector implements MembersInjector<RefreshService> {
  private final Provider<ItkLoggerHelper> loggerHelperProvider;

  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<DataBaseInfo> dataBaseInfoProvider;

  /**
   * Stores the providers without resolving them; the parameter order matches create and the field
   * assignments.
   */
  public RefreshService_MembersInjector(Provider<ItkLoggerHelper> loggerHelperProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider, Provider<DataBaseInfo> dataBaseInfoProvider) {
    this.loggerHelperProvider = loggerHelperProvider;
    this.itkSessionHelperProvider = itkSessionHelperProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.restConfigProvider = restConfigProvider;
    this.dataBaseInfoProvider = dataBaseInfoProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, typed as MembersInjector.
   */
  public static MembersInjector<RefreshService> create(
      Provider<ItkLoggerHelper> loggerHelperProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider, Provider<DataBaseInfo> dataBaseInfoProvider) {
    return new RefreshService_MembersInjector(loggerHelperProvider, itkSessionHelperProvider, tourManagerProvider, restPathEntityRelationProvider, restConfigProvider, dataBaseInfoProvider);
  }

  /**
   * Fields are set before the setter methods. Each provider is queried once per call, so its scope
   * decides whether instances are shared.
   */
  @Override
  public void injectMembers(RefreshService instance) {
    injectLoggerHelper(instance, loggerHelperProvider.get());
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
    injectSetTourManager(instance, tourManagerProvider.get());
    injectSetRestPathEntityRelation(instance, restPathEntityRelationProvider.get());
    injectSetRestConfig(instance, restConfigProvider.get());
    injectSetDataBaseInfo(instance, dataBaseInfoProvider.get());
  }

  /**
   * Direct field write, valid because loggerHelper and itkSessionHelper are package-private in the
   * same package.
   */
  public static void injectLoggerHelper(RefreshService instance, ItkLoggerHelper loggerHelper) {
    instance.loggerHelper = loggerHelper;
  }

  public static void injectItkSessionHelper(RefreshService instance,
      ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }

  /**
   * Goes through setTourManager because the tourManager field is private.
   */
  public static void injectSetTourManager(RefreshService instance, TourManager pTourManager) {
    instance.setTourManager(pTourManager);
  }

  /**
   * Goes through the setter because the restPathEntityRelation field is private.
   */
  public static void injectSetRestPathEntityRelation(RefreshService instance,
      RestPathEntityRelation pRestPathEntityRelation) {
    instance.setRestPathEntityRelation(pRestPathEntityRelation);
  }

  /**
   * Goes through the setter because the restConfig field is private.
   */
  public static void injectSetRestConfig(RefreshService instance, RestConfig pRestConfig) {
    instance.setRestConfig(pRestConfig);
  }

  /**
   * Goes through the setter because the dataBaseInfo field is private.
   */
  public static void injectSetDataBaseInfo(RefreshService instance, DataBaseInfo pDataBaseInfo) {
    instance.setDataBaseInfo(pDataBaseInfo);
  }
}
