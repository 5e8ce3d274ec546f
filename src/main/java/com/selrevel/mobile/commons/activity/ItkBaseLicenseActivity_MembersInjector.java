/*
 * Fills the two injected fields of ItkBaseLicenseActivity from providers. injectMembers asks each
 * provider for an instance on every call, the rest configuration first and then the session
 * helper, and assigns them directly. The static helpers let other injection code set one field at
 * a time. Direct assignment works because this class shares the activity's package, where
 * restConfig is package-private.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItkBaseLicenseActivity_MembersInjector implements MembersInjector<ItkBaseLicenseActivity> {
    private final Provider<RestConfig> restConfigProvider;

    private final Provider<ItkSessionHelper> itkSessionHelperProvider;

    public ItkBaseLicenseActivity_MembersInjector(Provider<RestConfig> restConfigProvider,
            Provider<ItkSessionHelper> itkSessionHelperProvider) {
        this.restConfigProvider = restConfigProvider;
        this.itkSessionHelperProvider = itkSessionHelperProvider;
    }

    public static MembersInjector<ItkBaseLicenseActivity> create(
            Provider<RestConfig> restConfigProvider,
            Provider<ItkSessionHelper> itkSessionHelperProvider) {
        return new ItkBaseLicenseActivity_MembersInjector(restConfigProvider, itkSessionHelperProvider);
    }

    @Override
    public void injectMembers(ItkBaseLicenseActivity instance) {
        injectRestConfig(instance, restConfigProvider.get());
        // Each call fetches fresh values, so whether instances are shared depends on the provider.
        injectItkSessionHelper(instance, itkSessionHelperProvider.get());
    }

    public static void injectRestConfig(ItkBaseLicenseActivity instance, RestConfig restConfig) {
        instance.restConfig = restConfig;
    }

    public static void injectItkSessionHelper(ItkBaseLicenseActivity instance,
            ItkSessionHelper itkSessionHelper) {
        instance.itkSessionHelper = itkSessionHelper;
    }
}
