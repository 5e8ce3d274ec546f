/*
 * Registers injection for MainSettingsActivity with Dagger. The module declares a subcomponent for
 * it and binds the subcomponent's factory into the multibound map keyed by
 * MainSettingsActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.MainSettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindMainSettingsActivity {
    private ActivityBuilder_BindMainSettingsActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(MainSettingsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            MainSettingsActivitySubcomponent.Factory builder);

    /**
     * The subcomponent declares no modules of its own, so MainSettingsActivity can only receive
     * bindings that its parent component offers.
     */
    @Subcomponent
    public interface MainSettingsActivitySubcomponent
            extends AndroidInjector<MainSettingsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainSettingsActivity> {
        }
    }
}
