/*
 * Injecting a DriverToNfcActivity finds this factory by its class; the factory builds a new
 * subcomponent that injects that instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.DriverToNfcActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects DriverToNfcActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDriverToNfcActivity {
    /**
     * Private, so the module is never instantiated.
     */
    private ActivityBuilder_BindDriverToNfcActivity() {
    }

    /**
     * Reusing this class key in another module is a duplicate-key build error.
     */
    @Binds
    @IntoMap
    @ClassKey(DriverToNfcActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DriverToNfcActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface DriverToNfcActivitySubcomponent extends AndroidInjector<DriverToNfcActivity> {
        /**
         * Its create method takes the activity and binds it into the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DriverToNfcActivity> {
        }
    }
}
