/*
 * Injecting a ServiceTicketActivity looks up its class in the factory map; this factory then
 * builds a new subcomponent that injects that instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.ServiceTicketActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ServiceTicketActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindServiceTicketActivity {
    private ActivityBuilder_BindServiceTicketActivity() {
    }

    /**
     * Another module binding this same class key would fail the build.
     */
    @Binds
    @IntoMap
    @ClassKey(ServiceTicketActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ServiceTicketActivitySubcomponent.Factory builder);

    /**
     * No modules, so its graph is inherited bindings plus the activity.
     */
    @Subcomponent
    public interface ServiceTicketActivitySubcomponent
            extends AndroidInjector<ServiceTicketActivity> {
        /**
         * create binds the activity into that graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServiceTicketActivity> {
        }
    }
}
