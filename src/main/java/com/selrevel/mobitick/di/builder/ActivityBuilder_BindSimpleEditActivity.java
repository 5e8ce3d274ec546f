/*
 * When a SimpleEditActivity asks for injection, its class picks this factory, which creates a
 * subcomponent that injects that one instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.SimpleEditActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects SimpleEditActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSimpleEditActivity {
    /**
     * Private, so never instantiated.
     */
    private ActivityBuilder_BindSimpleEditActivity() {
    }

    /**
     * The class key must be unique across modules, or the build fails.
     */
    @Binds
    @IntoMap
    @ClassKey(SimpleEditActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SimpleEditActivitySubcomponent.Factory builder);

    /**
     * No modules, so it adds only the activity to what its parent provides.
     */
    @Subcomponent
    public interface SimpleEditActivitySubcomponent extends AndroidInjector<SimpleEditActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimpleEditActivity> {
        }
    }
}
