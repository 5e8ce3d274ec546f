/*
 * Registers injection for LegitimationActivity with Dagger. The module declares a subcomponent for
 * it and binds the subcomponent's factory into the multibound map keyed by
 * LegitimationActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.LegitimationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindLegitimationActivity {
    private ActivityBuilder_BindLegitimationActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(LegitimationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            LegitimationActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface LegitimationActivitySubcomponent extends AndroidInjector<LegitimationActivity> {
        /**
         * Dagger implements this factory; its inherited create method receives the activity and
         * returns the injector that fills its fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LegitimationActivity> {
        }
    }
}
