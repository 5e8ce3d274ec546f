/*
 * Registers injection for EmergencyKeyActivity with Dagger. The module declares a subcomponent for
 * it and binds that subcomponent's factory into the map keyed by EmergencyKeyActivity.class, used
 * by dagger.android.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.EmergencyKeyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindEmergencyKeyActivity {
    private ActivityBuilder_BindEmergencyKeyActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EmergencyKeyActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            EmergencyKeyActivitySubcomponent.Factory builder);

    /**
     * The subcomponent injects the members of EmergencyKeyActivity and adds no modules, so it
     * relies on bindings from its parent.
     */
    @Subcomponent
    public interface EmergencyKeyActivitySubcomponent extends AndroidInjector<EmergencyKeyActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EmergencyKeyActivity> {
        }
    }
}
