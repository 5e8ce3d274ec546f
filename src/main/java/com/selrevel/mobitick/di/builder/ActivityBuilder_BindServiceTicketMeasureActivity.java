/*
 * Injecting a ServiceTicketMeasureActivity finds this factory by class; the factory builds a
 * subcomponent bound to that instance, which then injects it.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.ServiceTicketMeasureActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ServiceTicketMeasureActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindServiceTicketMeasureActivity {
    private ActivityBuilder_BindServiceTicketMeasureActivity() {
    }

    /**
     * A second entry with this class key would fail the build as a duplicate.
     */
    @Binds
    @IntoMap
    @ClassKey(ServiceTicketMeasureActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ServiceTicketMeasureActivitySubcomponent.Factory builder);

    /**
     * No modules: the activity is its only addition to the parent's bindings.
     */
    @Subcomponent
    public interface ServiceTicketMeasureActivitySubcomponent
            extends AndroidInjector<ServiceTicketMeasureActivity> {
        /**
         * create binds the activity instance into the new graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServiceTicketMeasureActivity> {
        }
    }
}
