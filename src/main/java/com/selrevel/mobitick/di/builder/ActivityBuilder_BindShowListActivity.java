/*
 * Injecting a ShowListActivity finds this factory by its class; it builds a new subcomponent that
 * injects that instance.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobitick.activity.ShowListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Installs the subcomponent that injects ShowListActivity and adds its factory to the injector map.
 */
@dagger.Module(
        subcomponents = ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindShowListActivity {
    private ActivityBuilder_BindShowListActivity() {
    }

    /**
     * Another module binding this class key would break the build.
     */
    @Binds
    @IntoMap
    @ClassKey(ShowListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ShowListActivitySubcomponent.Factory builder);

    /**
     * There are no modules, so the activity is the only binding it adds.
     */
    @Subcomponent
    public interface ShowListActivitySubcomponent extends AndroidInjector<ShowListActivity> {
        /**
         * create binds the instance into the graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ShowListActivity> {
        }
    }
}
