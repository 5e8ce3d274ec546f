/*
 * Sets App's injected fields from three providers: the base class's Android injector, the
 * TourManager and the ItkLoggerHelper. create builds an injector from the providers, and
 * injectMembers resolves each provider once per call and assigns the result.
 */
package com.selrevel.mobitick;

import com.selrevel.mobile.commons.app.ItkBaseApp_MembersInjector;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<ItkLoggerHelper> loggerHelperProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<ItkLoggerHelper> loggerHelperProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.loggerHelperProvider = loggerHelperProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<TourManager> tourManagerProvider,
      Provider<ItkLoggerHelper> loggerHelperProvider) {
    return new App_MembersInjector(dispatchingAndroidInjectorProvider, tourManagerProvider, loggerHelperProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The base-class field is set first, through ItkBaseApp's own injector, before App's two
    // fields.
    ItkBaseApp_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectTourManager(instance, tourManagerProvider.get());
    injectLoggerHelper(instance, loggerHelperProvider.get());
  }

  /**
   * Assigns the field directly, so App's tourManager and loggerHelper must stay non-private and in
   * this package for these setters to compile.
   */
  public static void injectTourManager(App instance, TourManager tourManager) {
    instance.tourManager = tourManager;
  }

  public static void injectLoggerHelper(App instance, ItkLoggerHelper loggerHelper) {
    instance.loggerHelper = loggerHelper;
  }
}
