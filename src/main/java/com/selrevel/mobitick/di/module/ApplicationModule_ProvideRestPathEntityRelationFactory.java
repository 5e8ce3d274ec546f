/*
 * Supplies the RestPathEntityRelation that the module builds from a Context. The get() method
 * resolves the Context provider and hands the value to the static provideRestPathEntityRelation,
 * which calls the module and rejects null. The TourManager factory in this package takes this type
 * as its third input, directly after RestConfig.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestPathEntityRelationFactory implements Factory<RestPathEntityRelation> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRestPathEntityRelationFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestPathEntityRelation get() {
    // The Context is resolved on each call, and this class keeps no instance of its own.
    return provideRestPathEntityRelation(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideRestPathEntityRelationFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRestPathEntityRelationFactory(module, contextProvider);
  }

  public static RestPathEntityRelation provideRestPathEntityRelation(ApplicationModule module,
      Context context) {
    // If the module returns null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRestPathEntityRelation(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
