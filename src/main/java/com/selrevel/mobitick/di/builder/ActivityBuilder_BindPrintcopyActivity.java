/*
 * A PrintCopyActivity requesting injection is matched by class to this factory, which creates a
 * subcomponent that injects that one instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.PrintCopyActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects PrintCopyActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPrintcopyActivity {
    private ActivityBuilder_BindPrintcopyActivity() {
    }

    /**
     * A second entry keyed on PrintCopyActivity would be a duplicate-key build error.
     */
    @Binds
    @IntoMap
    @ClassKey(PrintCopyActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PrintCopyActivitySubcomponent.Factory builder);

    /**
     * No modules, so it adds nothing but the activity to its inherited bindings.
     */
    @Subcomponent
    public interface PrintCopyActivitySubcomponent extends AndroidInjector<PrintCopyActivity> {
        /**
         * create binds the activity into the new graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrintCopyActivity> {
        }
    }
}
