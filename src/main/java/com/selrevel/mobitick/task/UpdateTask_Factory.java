/*
 * Dagger factory for UpdateTask, holding one Provider per dependency of the injected five-argument
 * constructor. get() reads every provider and builds a new task each time. create() and
 * newInstance() let generated component code build the factory or a task directly.
 */
package com.selrevel.mobitick.task;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.contract.UpdateTaskListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateTask_Factory implements Factory<UpdateTask> {
  private final Provider<UpdateTaskListener> updateTaskListenerProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<TourManager> tourManagerProvider;

  /**
   * Supplies the logger helper that UpdateTask stores in its package-visible field.
   */
  private final Provider<ItkLoggerHelper> loggerHelperProvider;

  public UpdateTask_Factory(
      Provider<UpdateTaskListener> updateTaskListenerProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<ItkLoggerHelper> loggerHelperProvider) {
    this.updateTaskListenerProvider = updateTaskListenerProvider;
    this.restConfigProvider = restConfigProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.loggerHelperProvider = loggerHelperProvider;
  }

  @Override
  public UpdateTask get() {
    // Providers are read in the injected constructor's order: listener, REST config, path
    // relation, tour manager, logger helper.
    return newInstance(updateTaskListenerProvider.get(), restConfigProvider.get(), restPathEntityRelationProvider.get(), tourManagerProvider.get(), loggerHelperProvider.get());
  }

  public static UpdateTask_Factory create(
      Provider<UpdateTaskListener> updateTaskListenerProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<ItkLoggerHelper> loggerHelperProvider) {
    return new UpdateTask_Factory(updateTaskListenerProvider, restConfigProvider, restPathEntityRelationProvider, tourManagerProvider, loggerHelperProvider);
  }

  /**
   * Calls the five-argument constructor, so every task made through this factory has doRefresh set
   * to true. The six-argument constructor that can turn it off is reachable only by direct
   * construction.
   */
  public static UpdateTask newInstance(UpdateTaskListener updateTaskListener, RestConfig restConfig,
      RestPathEntityRelation restPathEntityRelation, TourManager tourManager,
      ItkLoggerHelper loggerHelper) {
    return new UpdateTask(updateTaskListener, restConfig, restPathEntityRelation, tourManager, loggerHelper);
  }
}
