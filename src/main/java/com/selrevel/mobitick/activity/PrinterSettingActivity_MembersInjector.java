/*
 * Dagger members injector for PrinterSettingActivity. injectMembers fetches a TourManager and a
 * TourPrintoutCreator from their providers and writes them straight into the activity's fields.
 * The PrintThread provider itself is stored, so the activity can request threads later. Each
 * static inject method assigns one field, which works because this class is in the same package as
 * the activity.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.printer.PrintThread;
import com.selrevel.mobitick.printer.TourPrintoutCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterSettingActivity_MembersInjector implements MembersInjector<PrinterSettingActivity> {

  private final Provider<TourManager> mTourManagerProvider;
  private final Provider<TourPrintoutCreator> mTourPrintoutCreatorProvider;

  private final Provider<PrintThread> printThreadProvider;

  /**
   * Only keeps the providers; nothing is fetched from them until injectMembers runs.
   */
  public PrinterSettingActivity_MembersInjector(
      Provider<TourManager> mTourManagerProvider,
      Provider<TourPrintoutCreator> mTourPrintoutCreatorProvider,
      Provider<PrintThread> printThreadProvider) {
    this.mTourManagerProvider = mTourManagerProvider;
    this.mTourPrintoutCreatorProvider = mTourPrintoutCreatorProvider;
    this.printThreadProvider = printThreadProvider;
  }

  public static MembersInjector<PrinterSettingActivity> create(
      Provider<TourManager> mTourManagerProvider,
      Provider<TourPrintoutCreator> mTourPrintoutCreatorProvider,
      Provider<PrintThread> printThreadProvider) {
    return new PrinterSettingActivity_MembersInjector(mTourManagerProvider, mTourPrintoutCreatorProvider, printThreadProvider);
  }

  @Override
  public void injectMembers(PrinterSettingActivity instance) {
    injectMTourManager(instance, mTourManagerProvider.get());
    injectMTourPrintoutCreator(instance, mTourPrintoutCreatorProvider.get());
    // The provider is passed rather than provider.get(), matching the activity's
    // Provider<PrintThread> field.
    injectPrintThreadProvider(instance, printThreadProvider);
  }

  public static void injectMTourManager(PrinterSettingActivity instance, TourManager mTourManager) {
    instance.mTourManager = mTourManager;
  }

  public static void injectMTourPrintoutCreator(PrinterSettingActivity instance, TourPrintoutCreator mTourPrintoutCreator) {
    instance.mTourPrintoutCreator = mTourPrintoutCreator;
  }

  public static void injectPrintThreadProvider(PrinterSettingActivity instance, Provider<PrintThread> printThreadProvider) {
    instance.printThreadProvider = printThreadProvider;
  }
}
