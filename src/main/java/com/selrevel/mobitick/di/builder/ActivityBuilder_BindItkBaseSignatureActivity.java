package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.ItkBaseSignatureActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ItkBaseSignatureActivity and adds its factory to the
 * injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindItkBaseSignatureActivity {
    private ActivityBuilder_BindItkBaseSignatureActivity() {
    }

    /**
     * This matches only ItkBaseSignatureActivity itself, because lookup uses the exact runtime
     * class. Subclasses are not covered.
     */
    @Binds
    @IntoMap
    @ClassKey(ItkBaseSignatureActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ItkBaseSignatureActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ItkBaseSignatureActivitySubcomponent
            extends AndroidInjector<ItkBaseSignatureActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ItkBaseSignatureActivity> {
        }
    }
}
