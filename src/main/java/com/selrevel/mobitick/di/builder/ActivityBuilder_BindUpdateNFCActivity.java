/*
 * An UpdateNFCActivity requesting injection is matched by class to this factory, which builds a
 * subcomponent that injects that one instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.UpdateNFCActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects UpdateNFCActivity and adds its factory to the injector
 * map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindUpdateNFCActivity {
    private ActivityBuilder_BindUpdateNFCActivity() {
    }

    /**
     * The class key must appear only once across modules, or the build fails.
     */
    @Binds
    @IntoMap
    @ClassKey(UpdateNFCActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            UpdateNFCActivitySubcomponent.Factory builder);

    /**
     * Having no modules, it adds only the activity to its parent's bindings.
     */
    @Subcomponent
    public interface UpdateNFCActivitySubcomponent extends AndroidInjector<UpdateNFCActivity> {
        /**
         * create binds the instance into that graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UpdateNFCActivity> {
        }
    }
}
