/*
 * Root singleton-scoped Dagger graph for the app, built from Android injection, application
 * bindings and activity and service builders; the Application must be passed to the builder before
 * build() succeeds.
 */
package com.selrevel.mobitick.di.component;

import android.app.Application;

import com.selrevel.mobitick.App;
import com.selrevel.mobitick.di.builder.ActivityBuilder;
import com.selrevel.mobitick.di.builder.ServiceBuilder;
import com.selrevel.mobitick.di.module.ApplicationModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidInjectionModule.class, ApplicationModule.class, ActivityBuilder.class, ServiceBuilder.class})
public interface ApplicationComponent {

	void inject(App app);

	@Component.Builder
	interface Builder {

		/**
		 * Binds the given Application as-is, so provideContext in ApplicationModule can hand it
		 * out as the graph's Context.
		 */
		@BindsInstance Builder application(Application application);
		ApplicationComponent build();
	}
}
