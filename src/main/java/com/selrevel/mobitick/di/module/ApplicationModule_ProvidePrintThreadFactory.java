/*
 * Produces a PrintThread from a Context, a TourManager and a TourPrintoutCreator obtained through
 * providers. The get() method resolves all three and hands them to
 * ApplicationModule.providePrintThread, and the static helper null-checks the result. This factory
 * resolves the TourManager at once, while the TourManager factory in this package receives
 * PrintThread only as a provider, so only one side of that mutual dependency is resolved eagerly.
 */
package com.selrevel.mobitick.di.module;

import android.content.Context;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.printer.PrintThread;
import com.selrevel.mobitick.printer.TourPrintoutCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePrintThreadFactory implements Factory<PrintThread> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TourManager> tourManagerProvider;

  private final Provider<TourPrintoutCreator> tourPrintoutCreatorProvider;

  public ApplicationModule_ProvidePrintThreadFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<TourManager> tourManagerProvider,
      Provider<TourPrintoutCreator> tourPrintoutCreatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tourManagerProvider = tourManagerProvider;
    this.tourPrintoutCreatorProvider = tourPrintoutCreatorProvider;
  }

  @Override
  public PrintThread get() {
    // The TourManager is resolved eagerly here. A TourManager built by this package's factory
    // holds a Provider<PrintThread> that is not yet resolved. Because of that, the two types do
    // not each need the other to exist before construction.
    return providePrintThread(module, contextProvider.get(), tourManagerProvider.get(), tourPrintoutCreatorProvider.get());
  }

  public static ApplicationModule_ProvidePrintThreadFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<TourManager> tourManagerProvider,
      Provider<TourPrintoutCreator> tourPrintoutCreatorProvider) {
    return new ApplicationModule_ProvidePrintThreadFactory(module, contextProvider, tourManagerProvider, tourPrintoutCreatorProvider);
  }

  public static PrintThread providePrintThread(ApplicationModule module, Context context,
      TourManager tourManager, TourPrintoutCreator tourPrintoutCreator) {
    // If the module returns null, this throws a NullPointerException with the given message, so a
    // null PrintThread never reaches a caller.
    return Preconditions.checkNotNull(
        module.providePrintThread(context, tourManager, tourPrintoutCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
