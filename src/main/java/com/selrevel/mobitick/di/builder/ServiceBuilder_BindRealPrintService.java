package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.service.RealPrintService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects RealPrintService and adds its factory to the injector map.
 */
@dagger.Module(
        subcomponents = ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindRealPrintService {
    private ServiceBuilder_BindRealPrintService() {
    }

    /**
     * The key must be the concrete service class because lookup uses the exact class of the
     * injected instance.
     */
    @Binds
    @IntoMap
    @ClassKey(RealPrintService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            RealPrintServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface RealPrintServiceSubcomponent extends AndroidInjector<RealPrintService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RealPrintService> {
        }
    }
}
