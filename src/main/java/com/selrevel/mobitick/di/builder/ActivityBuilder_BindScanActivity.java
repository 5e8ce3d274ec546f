/*
 * ScanActivity's class selects this factory when it asks for injection; the factory creates a
 * subcomponent that injects that instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.ScanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ScanActivity and adds its factory to the injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindScanActivity.ScanActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindScanActivity {
    private ActivityBuilder_BindScanActivity() {
    }

    /**
     * Another entry with this class key fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(ScanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ScanActivitySubcomponent.Factory builder);

    /**
     * Having no modules, it adds only the activity to its parent's bindings.
     */
    @Subcomponent
    public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {
        /**
         * create binds the activity instance into the new graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanActivity> {
        }
    }
}
