package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.service.RefreshService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects RefreshService and adds its factory to the injector map.
 */
@dagger.Module(
        subcomponents = ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindRefreshService {
    private ServiceBuilder_BindRefreshService() {
    }

    /**
     * The key must be the concrete service class because lookup uses the exact class of the
     * injected instance.
     */
    @Binds
    @IntoMap
    @ClassKey(RefreshService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            RefreshServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface RefreshServiceSubcomponent extends AndroidInjector<RefreshService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RefreshService> {
        }
    }
}
