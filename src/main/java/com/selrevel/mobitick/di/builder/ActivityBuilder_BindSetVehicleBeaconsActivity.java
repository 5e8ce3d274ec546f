/*
 * A SetVehicleBeaconsActivity requesting injection is matched by class to this factory, which
 * creates a subcomponent for that instance and injects it.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.SetVehicleBeaconsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects SetVehicleBeaconsActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSetVehicleBeaconsActivity {
    /**
     * Never instantiated; Dagger reads only the annotations.
     */
    private ActivityBuilder_BindSetVehicleBeaconsActivity() {
    }

    /**
     * Reusing this class key in another module is a duplicate-key build error.
     */
    @Binds
    @IntoMap
    @ClassKey(SetVehicleBeaconsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SetVehicleBeaconsActivitySubcomponent.Factory builder);

    /**
     * Without modules it adds only the activity to the inherited bindings.
     */
    @Subcomponent
    public interface SetVehicleBeaconsActivitySubcomponent
            extends AndroidInjector<SetVehicleBeaconsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SetVehicleBeaconsActivity> {
        }
    }
}
