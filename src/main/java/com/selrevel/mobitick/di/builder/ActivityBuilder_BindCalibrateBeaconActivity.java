/*
 * Registers injection for CalibrateBeaconActivity with Dagger. The module declares a subcomponent
 * for it and binds that subcomponent's factory into the multibound map under
 * CalibrateBeaconActivity.class, where dagger.android looks it up.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.CalibrateBeaconActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindCalibrateBeaconActivity {
    private ActivityBuilder_BindCalibrateBeaconActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CalibrateBeaconActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CalibrateBeaconActivitySubcomponent.Factory builder);

    /**
     * The subcomponent lists no modules, so CalibrateBeaconActivity's members can use only
     * bindings that its parent component exposes.
     */
    @Subcomponent
    public interface CalibrateBeaconActivitySubcomponent
            extends AndroidInjector<CalibrateBeaconActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CalibrateBeaconActivity> {
        }
    }
}
