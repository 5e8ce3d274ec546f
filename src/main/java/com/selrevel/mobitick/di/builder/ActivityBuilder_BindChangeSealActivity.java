/*
 * Registers injection for ChangeSealActivity with Dagger. The module declares a subcomponent for
 * it and puts the subcomponent's factory into the map keyed by ChangeSealActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.ChangeSealActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindChangeSealActivity {
    /**
     * The private constructor prevents instantiation; Dagger only reads this module's annotations
     * and never creates it.
     */
    private ActivityBuilder_BindChangeSealActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ChangeSealActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ChangeSealActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ChangeSealActivitySubcomponent extends AndroidInjector<ChangeSealActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChangeSealActivity> {
        }
    }
}
