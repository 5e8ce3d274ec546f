/*
 * Injecting MainActivity finds this factory by class; it builds a new subcomponent that injects
 * the instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.di.module.MainActivityModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects MainActivity and adds its factory to the injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindMainActivity.MainActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindMainActivity {
    private ActivityBuilder_BindMainActivity() {
    }

    /**
     * The key must be unique across all modules, or the build fails.
     */
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainActivitySubcomponent.Factory builder);

    /**
     * MainActivityModule's bindings exist only in this subcomponent, added to those it inherits
     * from its parent.
     */
    @Subcomponent(modules = MainActivityModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * create binds the MainActivity instance into that graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> {
        }
    }
}
