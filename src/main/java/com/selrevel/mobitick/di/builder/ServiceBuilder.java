package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobitick.service.RefreshService;
import com.selrevel.mobitick.service.UpdateService;

import dagger.android.ContributesAndroidInjector;

/**
 * Gives each injected service its own subcomponent, as ActivityBuilder does for the activities.
 * A service that calls AndroidInjection.inject without an entry here fails at runtime.
 */
@dagger.Module
public abstract class ServiceBuilder {

    @ContributesAndroidInjector
    abstract RealPrintService bindRealPrintService();

    @ContributesAndroidInjector
    abstract UpdateService bindUpdateService();

    @ContributesAndroidInjector
    abstract RefreshService bindRefreshService();

}
