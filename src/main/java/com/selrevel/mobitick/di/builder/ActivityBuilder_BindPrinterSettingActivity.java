/*
 * Injecting a PrinterSettingActivity looks its class up in the factory map; this entry's factory
 * creates a subcomponent per instance that injects it.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.PrinterSettingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects PrinterSettingActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindPrinterSettingActivity {
    /**
     * Never instantiated; only the annotations are used.
     */
    private ActivityBuilder_BindPrinterSettingActivity() {
    }

    /**
     * The class key must appear once across all modules.
     */
    @Binds
    @IntoMap
    @ClassKey(PrinterSettingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PrinterSettingActivitySubcomponent.Factory builder);

    /**
     * Without modules it adds only the activity to the bindings it inherits.
     */
    @Subcomponent
    public interface PrinterSettingActivitySubcomponent
            extends AndroidInjector<PrinterSettingActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrinterSettingActivity> {
        }
    }
}
