/*
 * Supplies RefreshTask instances on demand. The factory keeps a MainActivityModule and four
 * providers: MainActivity, RestPathEntityRelation, RestConfig and TourManager. get() resolves
 * these four in that order and hands them to the static provideRefreshTask. That method calls the
 * module and enforces a non-null result. The order is the one the module's provideRefreshTask
 * uses, and it differs from the update task factory, where RestConfig comes first.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.RefreshTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideRefreshTaskFactory implements Factory<RefreshTask> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  /**
   * The path relation sits between the activity and the configuration everywhere in this class;
   * reordering means changing the constructor, create, get and the static method together.
   */
  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<TourManager> tourManagerProvider;

  public MainActivityModule_ProvideRefreshTaskFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider, Provider<TourManager> tourManagerProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.restConfigProvider = restConfigProvider;
    this.tourManagerProvider = tourManagerProvider;
  }

  @Override
  public RefreshTask get() {
    // The four providers are asked in turn (activity, path relation, config, tour manager). Each
    // value lands in the matching position of the module's provideRefreshTask, which passes them
    // unchanged to the RefreshTask constructor.
    return provideRefreshTask(module, mainActivityProvider.get(), restPathEntityRelationProvider.get(), restConfigProvider.get(), tourManagerProvider.get());
  }

  public static MainActivityModule_ProvideRefreshTaskFactory create(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<RestConfig> restConfigProvider, Provider<TourManager> tourManagerProvider) {
    return new MainActivityModule_ProvideRefreshTaskFactory(module, mainActivityProvider, restPathEntityRelationProvider, restConfigProvider, tourManagerProvider);
  }

  /**
   * Usable with arguments resolved elsewhere; a null from the module becomes a
   * NullPointerException.
   */
  public static RefreshTask provideRefreshTask(MainActivityModule instance,
      MainActivity mainActivity, RestPathEntityRelation restPathEntityRelation,
      RestConfig restConfig, TourManager tourManager) {
    return Preconditions.checkNotNull(
        instance.provideRefreshTask(mainActivity, restPathEntityRelation, restConfig, tourManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
