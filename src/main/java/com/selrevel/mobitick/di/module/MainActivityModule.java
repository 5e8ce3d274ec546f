/*
 * Declares how Dagger builds the task objects used by MainActivity. Each method takes the activity
 * plus the configuration and helpers a task needs and calls that task's constructor with them. The
 * matching factory classes call these methods from their get() calls and add a non-null check.
 */
package com.selrevel.mobitick.di.module;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.AuthenticationTask;
import com.selrevel.mobitick.task.LoginTask;
import com.selrevel.mobitick.task.PostLoginTask;
import com.selrevel.mobitick.task.RefreshTask;
import com.selrevel.mobitick.task.UpdateTask;

import dagger.Module;
import dagger.Provides;

/**
 * No method carries a scope annotation and each one calls new, so every request yields a separate
 * task instance.
 */
@Module
public class MainActivityModule {

    @Provides
    LoginTask provideLoginTask(MainActivity mainActivity, RestConfig restConfig) {
        return new LoginTask(mainActivity, restConfig);
    }

    @Provides
    AuthenticationTask provideAuthenticationTask(MainActivity mainActivity, RestConfig restConfig) {
        return new AuthenticationTask(mainActivity, restConfig);
    }

    /**
     * Adds TourManager to the activity and RestConfig that the login and authentication tasks
     * take.
     */
    @Provides
    PostLoginTask providePostLoginTask(MainActivity mainActivity, RestConfig restConfig, TourManager tourManager) {
        return new PostLoginTask(mainActivity, restConfig, tourManager);
    }

    /**
     * Here the RestPathEntityRelation comes before RestConfig, matching the RefreshTask
     * constructor; provideUpdateTask uses the opposite order.
     */
    @Provides
    RefreshTask provideRefreshTask(MainActivity mainActivity, RestPathEntityRelation restPathEntityRelation, RestConfig restConfig, TourManager tourManager) {
        return new RefreshTask(mainActivity, restPathEntityRelation, restConfig, tourManager);
    }

    /**
     * Takes the most inputs of any method here; the logger helper is passed last, after
     * TourManager, as UpdateTask's constructor expects.
     */
    @Provides
    UpdateTask provideUpdateTask(MainActivity mainActivity, RestConfig restConfig, RestPathEntityRelation restPathEntityRelation, TourManager tourManager, ItkLoggerHelper itkLogger) {
        return new UpdateTask(mainActivity, restConfig, restPathEntityRelation, tourManager, itkLogger);
    }
}
