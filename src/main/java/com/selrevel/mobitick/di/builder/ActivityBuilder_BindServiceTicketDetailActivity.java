/*
 * When a ServiceTicketDetailActivity requests injection, its class selects this factory, which
 * creates a subcomponent for that instance and injects its members.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ServiceTicketDetailActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindServiceTicketDetailActivity {
    /**
     * Never instantiated; only its annotations are read.
     */
    private ActivityBuilder_BindServiceTicketDetailActivity() {
    }

    /**
     * This class key may appear only once across modules, or the build fails.
     */
    @Binds
    @IntoMap
    @ClassKey(ServiceTicketDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ServiceTicketDetailActivitySubcomponent.Factory builder);

    /**
     * Having no modules, it adds only the activity to its inherited bindings.
     */
    @Subcomponent
    public interface ServiceTicketDetailActivitySubcomponent
            extends AndroidInjector<ServiceTicketDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServiceTicketDetailActivity> {
        }
    }
}
