/*
 * A SecureKeyRecodeActivity asking for injection is matched by class to this factory, which
 * creates a subcomponent bound to that instance and injects it.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.SecureKeyRecodeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects SecureKeyRecodeActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSecureKeyRecodeActivity {
    /**
     * Private, so never instantiated.
     */
    private ActivityBuilder_BindSecureKeyRecodeActivity() {
    }

    /**
     * Binding this class key twice across modules is a build error.
     */
    @Binds
    @IntoMap
    @ClassKey(SecureKeyRecodeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SecureKeyRecodeActivitySubcomponent.Factory builder);

    /**
     * Without modules it adds only the activity to what it inherits.
     */
    @Subcomponent
    public interface SecureKeyRecodeActivitySubcomponent
            extends AndroidInjector<SecureKeyRecodeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SecureKeyRecodeActivity> {
        }
    }
}
