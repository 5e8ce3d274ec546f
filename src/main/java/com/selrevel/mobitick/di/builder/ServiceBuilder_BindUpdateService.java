package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.service.UpdateService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects UpdateService and adds its factory to the injector map.
 */
@dagger.Module(
        subcomponents = ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindUpdateService {
    private ServiceBuilder_BindUpdateService() {
    }

    /**
     * The key must be the concrete service class because lookup uses the exact class of the
     * injected instance.
     */
    @Binds
    @IntoMap
    @ClassKey(UpdateService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            UpdateServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface UpdateServiceSubcomponent extends AndroidInjector<UpdateService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UpdateService> {
        }
    }
}
