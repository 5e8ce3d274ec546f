/*
 * A StopAcceptionPicturesActivity requesting injection is matched by class to this factory, which
 * creates a subcomponent bound to that instance and injects its members.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.StopAcceptionPicturesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects StopAcceptionPicturesActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindStopAcceptionPicturesActivity {
    /**
     * Never instantiated; only the annotations are read.
     */
    private ActivityBuilder_BindStopAcceptionPicturesActivity() {
    }

    /**
     * This class key may be bound only once across modules, or the build fails.
     */
    @Binds
    @IntoMap
    @ClassKey(StopAcceptionPicturesActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            StopAcceptionPicturesActivitySubcomponent.Factory builder);

    /**
     * No modules: its graph is inherited bindings plus the activity.
     */
    @Subcomponent
    public interface StopAcceptionPicturesActivitySubcomponent
            extends AndroidInjector<StopAcceptionPicturesActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StopAcceptionPicturesActivity> {
        }
    }
}
