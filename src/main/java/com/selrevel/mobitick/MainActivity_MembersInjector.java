/*
 * Fills MainActivity's injected fields from ten providers. For the TourManager, registration,
 * database info, REST configuration and session helper, injectMembers resolves each provider once
 * and stores the instance. For the login, authentication, post-login, refresh and update tasks, it
 * stores the Provider itself, so the activity gets a task object only when it calls get(). Each
 * static inject method assigns one field and can be called on its own.
 */
package com.selrevel.mobitick;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.AuthenticationTask;
import com.selrevel.mobitick.task.LoginTask;
import com.selrevel.mobitick.task.PostLoginTask;
import com.selrevel.mobitick.task.RefreshTask;
import com.selrevel.mobitick.task.UpdateTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept as final fields and nothing is resolved until injectMembers runs, so
   * building the injector does no work beyond storing them.
   */
  private final Provider<TourManager> mTourManagerProvider;

  private final Provider<ItkRegistration> mItkRegistrationProvider;

  private final Provider<DataBaseInfo> mDataBaseInfoProvider;

  private final Provider<LoginTask> loginTaskProvider;

  private final Provider<AuthenticationTask> authenticationTaskProvider;

  private final Provider<PostLoginTask> postLoginTaskProvider;

  private final Provider<RefreshTask> refreshTaskProvider;

  private final Provider<UpdateTask> updateTaskProvider;

  private final Provider<RestConfig> restConfigProvider;

  private final Provider<ItkSessionHelper> itkSessionHelperProvider;

  public MainActivity_MembersInjector(
      Provider<TourManager> mTourManagerProvider,
      Provider<ItkRegistration> mItkRegistrationProvider,
      Provider<DataBaseInfo> mDataBaseInfoProvider,
      Provider<LoginTask> loginTaskProvider,
      Provider<AuthenticationTask> authenticationTaskProvider,
      Provider<PostLoginTask> postLoginTaskProvider,
      Provider<RefreshTask> refreshTaskProvider,
      Provider<UpdateTask> updateTaskProvider,
      Provider<RestConfig> restConfigProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
    this.mItkRegistrationProvider = mItkRegistrationProvider;
    this.mDataBaseInfoProvider = mDataBaseInfoProvider;
    this.loginTaskProvider = loginTaskProvider;
    this.authenticationTaskProvider = authenticationTaskProvider;
    this.postLoginTaskProvider = postLoginTaskProvider;
    this.refreshTaskProvider = refreshTaskProvider;
    this.updateTaskProvider = updateTaskProvider;
    this.restConfigProvider = restConfigProvider;
    this.itkSessionHelperProvider = itkSessionHelperProvider;
  }

  /**
   * Static factory that is equal to calling the constructor with the same ten providers in the
   * same order.
   */
  public static MembersInjector<MainActivity> create(Provider<TourManager> mTourManagerProvider,
      Provider<ItkRegistration> mItkRegistrationProvider,
      Provider<DataBaseInfo> mDataBaseInfoProvider, Provider<LoginTask> loginTaskProvider,
      Provider<AuthenticationTask> authenticationTaskProvider,
      Provider<PostLoginTask> postLoginTaskProvider, Provider<RefreshTask> refreshTaskProvider,
      Provider<UpdateTask> updateTaskProvider, Provider<RestConfig> restConfigProvider,
      Provider<ItkSessionHelper> itkSessionHelperProvider) {
    return new MainActivity_MembersInjector(mTourManagerProvider, mItkRegistrationProvider, mDataBaseInfoProvider, loginTaskProvider, authenticationTaskProvider, postLoginTaskProvider, refreshTaskProvider, updateTaskProvider, restConfigProvider, itkSessionHelperProvider);
  }

  /**
   * Fields are set in this order. A provider whose get() throws stops the sequence and leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMTourManager(instance, mTourManagerProvider.get());
    injectMItkRegistration(instance, mItkRegistrationProvider.get());
    injectMDataBaseInfo(instance, mDataBaseInfoProvider.get());
    // From here on, the task providers are passed through unresolved, unlike the three fields
    // above and the two below, which receive resolved instances.
    injectLoginTaskProvider(instance, loginTaskProvider);
    injectAuthenticationTaskProvider(instance, authenticationTaskProvider);
    injectPostLoginTaskProvider(instance, postLoginTaskProvider);
    injectRefreshTaskProvider(instance, refreshTaskProvider);
    injectUpdateTaskProvider(instance, updateTaskProvider);
    injectRestConfig(instance, restConfigProvider.get());
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
  }

  /**
   * Direct field writes mean MainActivity's injected fields must be non-private and in this
   * package.
   */
  public static void injectMTourManager(MainActivity instance, TourManager mTourManager) {
    instance.mTourManager = mTourManager;
  }

  public static void injectMItkRegistration(MainActivity instance,
      ItkRegistration mItkRegistration) {
    instance.mItkRegistration = mItkRegistration;
  }

  public static void injectMDataBaseInfo(MainActivity instance, DataBaseInfo mDataBaseInfo) {
    instance.mDataBaseInfo = mDataBaseInfo;
  }

  /**
   * Stores the Provider rather than a LoginTask. Whether each get() yields a new task depends on
   * the scope of the binding, which this class does not decide.
   */
  public static void injectLoginTaskProvider(MainActivity instance,
      Provider<LoginTask> loginTaskProvider) {
    instance.loginTaskProvider = loginTaskProvider;
  }

  public static void injectAuthenticationTaskProvider(MainActivity instance,
      Provider<AuthenticationTask> authenticationTaskProvider) {
    instance.authenticationTaskProvider = authenticationTaskProvider;
  }

  public static void injectPostLoginTaskProvider(MainActivity instance,
      Provider<PostLoginTask> postLoginTaskProvider) {
    instance.postLoginTaskProvider = postLoginTaskProvider;
  }

  /**
   * Same pattern as the login task: the activity calls get() at the moment it needs a refresh
   * task.
   */
  public static void injectRefreshTaskProvider(MainActivity instance,
      Provider<RefreshTask> refreshTaskProvider) {
    instance.refreshTaskProvider = refreshTaskProvider;
  }

  public static void injectUpdateTaskProvider(MainActivity instance,
      Provider<UpdateTask> updateTaskProvider) {
    instance.updateTaskProvider = updateTaskProvider;
  }

  /**
   * RestConfig and ItkSessionHelper are resolved at injection time, so the activity keeps the same
   * instances until injectMembers runs again.
   */
  public static void injectRestConfig(MainActivity instance, RestConfig restConfig) {
    instance.restConfig = restConfig;
  }

  public static void injectItkSessionHelper(MainActivity instance,
      ItkSessionHelper itkSessionHelper) {
    instance.itkSessionHelper = itkSessionHelper;
  }
}
