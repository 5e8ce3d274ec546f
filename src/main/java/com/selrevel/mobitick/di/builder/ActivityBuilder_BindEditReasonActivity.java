/*
 * Registers injection for EditReasonActivity with Dagger. The module declares a subcomponent for
 * it and binds the subcomponent's factory into the map keyed by EditReasonActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.EditReasonActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindEditReasonActivity {
    private ActivityBuilder_BindEditReasonActivity() {
    }

    /**
     * The class key is the exact activity class, so a subclass of EditReasonActivity would not
     * find this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(EditReasonActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            EditReasonActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface EditReasonActivitySubcomponent extends AndroidInjector<EditReasonActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditReasonActivity> {
        }
    }
}
