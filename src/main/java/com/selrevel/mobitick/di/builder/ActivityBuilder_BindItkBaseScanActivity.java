/*
 * Registers injection for ItkBaseScanActivity with Dagger. The module declares a subcomponent for
 * it and binds the subcomponent's factory into the map keyed by ItkBaseScanActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.ItkBaseScanActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindItkBaseScanActivity {
    private ActivityBuilder_BindItkBaseScanActivity() {
    }

    /**
     * Only instances whose runtime class is exactly ItkBaseScanActivity match this key; subclasses
     * need entries of their own.
     */
    @Binds
    @IntoMap
    @ClassKey(ItkBaseScanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ItkBaseScanActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ItkBaseScanActivitySubcomponent
            extends AndroidInjector<ItkBaseScanActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ItkBaseScanActivity> {
        }
    }
}
