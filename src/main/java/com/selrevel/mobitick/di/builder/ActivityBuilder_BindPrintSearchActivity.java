/*
 * Registers injection for PrintSearchActivity with Dagger. The module declares a subcomponent for
 * it and binds the subcomponent's factory into the map keyed by PrintSearchActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.PrintSearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPrintSearchActivity {
    /**
     * The private constructor blocks instantiation; Dagger uses the module only through its
     * annotations.
     */
    private ActivityBuilder_BindPrintSearchActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PrintSearchActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PrintSearchActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PrintSearchActivitySubcomponent extends AndroidInjector<PrintSearchActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrintSearchActivity> {
        }
    }
}
