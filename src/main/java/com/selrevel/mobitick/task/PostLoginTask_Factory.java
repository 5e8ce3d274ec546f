/*
 * Builds PostLoginTask objects for Dagger. The factory holds one Provider for each constructor
 * argument, and every get() call constructs a new task, so no instance is cached here.
 */
package com.selrevel.mobitick.task;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.data.TourManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostLoginTask_Factory implements Factory<PostLoginTask> {
  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<TourManager> tourManagerProvider;

  public PostLoginTask_Factory(
      Provider<MainActivity> mainActivityProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<TourManager> tourManagerProvider) {
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public PostLoginTask get() {
    // Each call asks all three providers for a value, in constructor order: activity, REST config,
    // tour manager. Whether those values are shared or fresh depends on how the providers were
    // bound, not on this factory.
    return newInstance(mainActivityProvider.get(), restConfigProvider.get(), tourManagerProvider.get());
  }

  public static PostLoginTask_Factory create(
      Provider<MainActivity> mainActivityProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<TourManager> tourManagerProvider) {
    return new PostLoginTask_Factory(mainActivityProvider, restConfigProvider, tourManagerProvider);
  }

  /**
   * Static entry that bypasses the providers, so callers that already hold the three dependencies
   * can pass them straight to the PostLoginTask constructor.
   */
  public static PostLoginTask newInstance(MainActivity activity, RestConfig restConfig, TourManager tourManager) {
    return new PostLoginTask(activity, restConfig, tourManager);
  }
}
