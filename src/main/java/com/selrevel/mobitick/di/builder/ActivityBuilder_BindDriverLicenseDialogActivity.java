/*
 * When DriverLicenseDialogActivity asks for injection, its class selects this entry's factory,
 * which creates a subcomponent bound to that one instance and fills its injected members.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.DriverLicenseDialogActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects DriverLicenseDialogActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindDriverLicenseDialogActivity {
    private ActivityBuilder_BindDriverLicenseDialogActivity() {
    }

    /**
     * Another map entry keyed on this class would fail the build as a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(DriverLicenseDialogActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DriverLicenseDialogActivitySubcomponent.Factory builder);

    /**
     * Declares no modules, so it adds no bindings beyond the activity instance to those it
     * inherits from its parent.
     */
    @Subcomponent
    public interface DriverLicenseDialogActivitySubcomponent
            extends AndroidInjector<DriverLicenseDialogActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DriverLicenseDialogActivity> {
        }
    }
}
