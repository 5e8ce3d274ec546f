/*
 * Injecting a StopAcceptionActivity looks up its class in the factory map; this factory builds a
 * new subcomponent that injects that instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.StopAcceptionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects StopAcceptionActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindStopAcceptionActivity {
    private ActivityBuilder_BindStopAcceptionActivity() {
    }

    /**
     * A second entry keyed on this class is a build-time duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(StopAcceptionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            StopAcceptionActivitySubcomponent.Factory builder);

    /**
     * Having no modules, it adds only the activity to the inherited bindings.
     */
    @Subcomponent
    public interface StopAcceptionActivitySubcomponent
            extends AndroidInjector<StopAcceptionActivity> {
        /**
         * create binds the activity into the new graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StopAcceptionActivity> {
        }
    }
}
