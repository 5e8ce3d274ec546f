/*
 * When TourLicenseDialogActivity asks for injection, its class selects this factory, which creates
 * a subcomponent for that instance and injects it.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.TourLicenseDialogActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects TourLicenseDialogActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindTourLicenseDialogActivity {
    private ActivityBuilder_BindTourLicenseDialogActivity() {
    }

    /**
     * Binding this class key in another module too would fail the build as a duplicate.
     */
    @Binds
    @IntoMap
    @ClassKey(TourLicenseDialogActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TourLicenseDialogActivitySubcomponent.Factory builder);

    /**
     * Without modules it adds only the activity to its parent's bindings.
     */
    @Subcomponent
    public interface TourLicenseDialogActivitySubcomponent
            extends AndroidInjector<TourLicenseDialogActivity> {
        /**
         * create binds the activity instance into the new graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TourLicenseDialogActivity> {
        }
    }
}
