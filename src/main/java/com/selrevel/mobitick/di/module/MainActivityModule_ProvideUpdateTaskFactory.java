/*
 * Produces UpdateTask objects, which need the most inputs of the task factories here: the
 * activity, RestConfig, RestPathEntityRelation, TourManager and an ItkLoggerHelper. get() resolves
 * the five providers left to right and passes the values, with the stored module, to the static
 * provideUpdateTask. That method delegates to the module and rejects a null result. Nothing is
 * cached, so each get() call resolves every provider again.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.UpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideUpdateTaskFactory implements Factory<UpdateTask> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<RestConfig> restConfigProvider;

  /**
   * Comes after RestConfig here, the reverse of the refresh factory, matching the module's
   * provideUpdateTask signature.
   */
  private final Provider<RestPathEntityRelation> restPathEntityRelationProvider;

  private final Provider<TourManager> tourManagerProvider;

  /**
   * Supplies the value the module receives as its itkLogger parameter; the names differ, and it is
   * the last position that links them.
   */
  private final Provider<ItkLoggerHelper> loggerHelperProvider;

  public MainActivityModule_ProvideUpdateTaskFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<ItkLoggerHelper> loggerHelperProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.restConfigProvider = restConfigProvider;
    this.restPathEntityRelationProvider = restPathEntityRelationProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.loggerHelperProvider = loggerHelperProvider;
  }

  @Override
  public UpdateTask get() {
    // With five provider lookups per call, the cost of get() depends on how those providers are
    // scoped.
    return provideUpdateTask(module, mainActivityProvider.get(), restConfigProvider.get(), restPathEntityRelationProvider.get(), tourManagerProvider.get(), loggerHelperProvider.get());
  }

  public static MainActivityModule_ProvideUpdateTaskFactory create(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<RestConfig> restConfigProvider,
      Provider<RestPathEntityRelation> restPathEntityRelationProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<ItkLoggerHelper> loggerHelperProvider) {
    return new MainActivityModule_ProvideUpdateTaskFactory(module, mainActivityProvider, restConfigProvider, restPathEntityRelationProvider, tourManagerProvider, loggerHelperProvider);
  }

  /**
   * Argument order here must match the module method exactly, since positions, not names, carry
   * each value through.
   */
  public static UpdateTask provideUpdateTask(MainActivityModule instance, MainActivity mainActivity,
      RestConfig restConfig, RestPathEntityRelation restPathEntityRelation,
      TourManager tourManager, ItkLoggerHelper loggerHelper) {
    // A null from the module throws NullPointerException with this message, so get() never hands
    // out null.
    return Preconditions.checkNotNull(
        instance.provideUpdateTask(mainActivity, restConfig, restPathEntityRelation, tourManager, loggerHelper), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
