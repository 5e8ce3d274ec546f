/*
 * When ScanForBeaconsActivity asks for injection, its class picks this factory, which creates a
 * subcomponent for that instance and injects it.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.ScanForBeaconsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ScanForBeaconsActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindScanForBeaconsActivity {
    /**
     * Never instantiated; Dagger reads only the annotations.
     */
    private ActivityBuilder_BindScanForBeaconsActivity() {
    }

    /**
     * A duplicate key for this class in any other module breaks the build.
     */
    @Binds
    @IntoMap
    @ClassKey(ScanForBeaconsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ScanForBeaconsActivitySubcomponent.Factory builder);

    /**
     * No modules, so the activity is its only addition to the inherited bindings.
     */
    @Subcomponent
    public interface ScanForBeaconsActivitySubcomponent
            extends AndroidInjector<ScanForBeaconsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanForBeaconsActivity> {
        }
    }
}
