/*
 * Dagger factory for RefreshTask that keeps a Provider for each of the four constructor
 * dependencies and builds a fresh task on every get() call. create() wraps the providers.
 * newInstance() is the single place that calls the constructor, so any change to RefreshTask's
 * parameter list must be mirrored here.
 */
package com.selrevel.mobitick.task;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.contract.RefreshTaskListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTask_Factory implements Factory<RefreshTask> {
  private final Provider<RefreshTaskListener> refreshTaskListenerProvider;

  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<TourManager> tourManagerProvider;

  public RefreshTask_Factory(
      Provider<RefreshTaskListener> refreshTaskListenerProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<TourManager> tourManagerProvider) {
    this.refreshTaskListenerProvider = refreshTaskListenerProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.restConfigProvider = restConfigProvider;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public RefreshTask get() {
    // Every provider is queried on each call. The argument order (listener, path relation, config,
    // tour manager) follows the RefreshTask constructor, which differs from UpdateTask's order of
    // config before path relation.
    return newInstance(refreshTaskListenerProvider.get(), restPathEntityRelationProvider.get(), restConfigProvider.get(), tourManagerProvider.get());
  }

  public static RefreshTask_Factory create(
      Provider<RefreshTaskListener> refreshTaskListenerProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<TourManager> tourManagerProvider) {
    return new RefreshTask_Factory(refreshTaskListenerProvider, restPathEntityRelationProvider, restConfigProvider, tourManagerProvider);
  }

  /**
   * Static route that skips the providers, for callers that already hold all four dependencies.
   */
  public static RefreshTask newInstance(RefreshTaskListener refreshTaskListener,
      RestPathEntityRelation restPathEntityRelation, RestConfig restConfig, TourManager tourManager) {
    return new RefreshTask(refreshTaskListener, restPathEntityRelation, restConfig, tourManager);
  }
}
