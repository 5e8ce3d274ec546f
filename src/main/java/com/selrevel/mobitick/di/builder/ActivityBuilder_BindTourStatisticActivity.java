/*
 * Injecting a TourStatisticActivity finds this factory by its class; the factory builds a new
 * subcomponent that injects that instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.TourStatisticActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects TourStatisticActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindTourStatisticActivity {
    /**
     * Never instantiated; Dagger reads only the annotations.
     */
    private ActivityBuilder_BindTourStatisticActivity() {
    }

    /**
     * Another entry with this class key fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(TourStatisticActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TourStatisticActivitySubcomponent.Factory builder);

    /**
     * No modules, so the activity is its only addition to the inherited bindings.
     */
    @Subcomponent
    public interface TourStatisticActivitySubcomponent
            extends AndroidInjector<TourStatisticActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TourStatisticActivity> {
        }
    }
}
