/*
 * Registers injection for EditMeasureActivity with Dagger. The module declares a subcomponent for
 * it and binds the subcomponent's factory into the map keyed by EditMeasureActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.EditMeasureActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindEditMeasureActivity {
    private ActivityBuilder_BindEditMeasureActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EditMeasureActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            EditMeasureActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface EditMeasureActivitySubcomponent extends AndroidInjector<EditMeasureActivity> {
        /**
         * The create method inherited from AndroidInjector.Factory takes the activity instance and
         * builds a subcomponent bound to that instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditMeasureActivity> {
        }
    }
}
