/*
 * Registers injection for AddServiceTicketActivity with Dagger. The module declares a subcomponent
 * for that activity and binds its factory into the map keyed by AddServiceTicketActivity.class,
 * from which dagger.android picks the injector.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.AddServiceTicketActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAddServiceTicketActivity {
    private ActivityBuilder_BindAddServiceTicketActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(AddServiceTicketActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            AddServiceTicketActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface AddServiceTicketActivitySubcomponent
            extends AndroidInjector<AddServiceTicketActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddServiceTicketActivity> {
        }
    }
}
