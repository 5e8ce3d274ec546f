/*
 * Registers injection for ItkBaseButtonBarActivity with Dagger. The module declares a subcomponent
 * for it and binds the subcomponent's factory into the map keyed by
 * ItkBaseButtonBarActivity.class.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindItkBaseButtonBarActivity {
    private ActivityBuilder_BindItkBaseButtonBarActivity() {
    }

    /**
     * The key is the base class itself: dagger.android matches the exact runtime class, so
     * activities that extend ItkBaseButtonBarActivity do not use this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ItkBaseButtonBarActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ItkBaseButtonBarActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ItkBaseButtonBarActivitySubcomponent
            extends AndroidInjector<ItkBaseButtonBarActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ItkBaseButtonBarActivity> {
        }
    }
}
