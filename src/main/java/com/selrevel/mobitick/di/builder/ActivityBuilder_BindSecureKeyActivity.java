/*
 * Injecting a SecureKeyActivity finds this factory by its class; the factory builds a subcomponent
 * that injects that one instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.SecureKeyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects SecureKeyActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSecureKeyActivity {
    private ActivityBuilder_BindSecureKeyActivity() {
    }

    /**
     * The class key must not be bound in another module too, or the build fails.
     */
    @Binds
    @IntoMap
    @ClassKey(SecureKeyActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SecureKeyActivitySubcomponent.Factory builder);

    /**
     * Adds only the activity itself to its parent's bindings.
     */
    @Subcomponent
    public interface SecureKeyActivitySubcomponent extends AndroidInjector<SecureKeyActivity> {
        /**
         * create binds the instance into the graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SecureKeyActivity> {
        }
    }
}
