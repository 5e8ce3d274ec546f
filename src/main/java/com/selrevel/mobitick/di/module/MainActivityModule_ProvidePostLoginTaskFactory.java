/*
 * Builds a PostLoginTask from three dependencies: the activity, the RestConfig and a TourManager.
 * get() resolves all three providers in that order and passes them, with the held
 * MainActivityModule, to the static providePostLoginTask. That method delegates to the module and
 * throws if the module returns null. Fields, constructor parameters, create parameters and module
 * arguments all keep this same order.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.PostLoginTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidePostLoginTaskFactory implements Factory<PostLoginTask> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  /**
   * The TourManager is the extra dependency that sets this factory apart from the login and
   * authentication ones.
   */
  private final Provider<TourManager> tourManagerProvider;

  public MainActivityModule_ProvidePostLoginTaskFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider,
      Provider<TourManager> tourManagerProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public PostLoginTask get() {
    // Each call resolves fresh values from all three providers, so a new task is built per call
    // unless those providers or the module share instances.
    return providePostLoginTask(module, mainActivityProvider.get(), restConfigProvider.get(), tourManagerProvider.get());
  }

  public static MainActivityModule_ProvidePostLoginTaskFactory create(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider,
      Provider<TourManager> tourManagerProvider) {
    return new MainActivityModule_ProvidePostLoginTaskFactory(module, mainActivityProvider, restConfigProvider, tourManagerProvider);
  }

  /**
   * Throws NullPointerException instead of returning null.
   */
  public static PostLoginTask providePostLoginTask(MainActivityModule instance,
      MainActivity mainActivity, RestConfig restConfig, TourManager tourManager) {
    return Preconditions.checkNotNull(
        instance.providePostLoginTask(mainActivity, restConfig, tourManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
