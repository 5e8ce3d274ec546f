/*
 * Dagger module that registers an Android injector for each listed activity class through
 * @ContributesAndroidInjector. From these entries dagger.android creates one subcomponent per
 * activity and injects its fields when the activity asks for injection. Activities from the shared
 * commons package and from this app's own activity package are registered side by side. Only
 * MainActivity's subcomponent gets an extra module. An activity left out of this list has no
 * injector factory, so injecting it fails at run time with an exception.
 */
package com.selrevel.mobitick.di.builder;

import com.selrevel.mobile.commons.activity.CalibrateBeaconActivity;
import com.selrevel.mobile.commons.activity.DriverLicenseDialogActivity;
import com.selrevel.mobile.commons.activity.DriverToNfcActivity;
import com.selrevel.mobile.commons.activity.EmergencyKeyActivity;
import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity;
import com.selrevel.mobile.commons.activity.ItkBaseSignatureActivity;
import com.selrevel.mobile.commons.activity.LegitimationActivity;
import com.selrevel.mobile.commons.activity.MainSettingsActivity;
import com.selrevel.mobile.commons.activity.ScanForBeaconsActivity;
import com.selrevel.mobile.commons.activity.SecureKeyActivity;
import com.selrevel.mobile.commons.activity.SecureKeyRecodeActivity;
import com.selrevel.mobile.commons.activity.SetVehicleBeaconsActivity;
import com.selrevel.mobile.commons.activity.SimpleEditActivity;
import com.selrevel.mobile.commons.activity.TourLicenseDialogActivity;
import com.selrevel.mobile.commons.activity.UpdateNFCActivity;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.activity.AddServiceTicketActivity;
import com.selrevel.mobitick.activity.ChangeSealActivity;
import com.selrevel.mobitick.activity.EditMeasureActivity;
import com.selrevel.mobitick.activity.EditReasonActivity;
import com.selrevel.mobitick.activity.PrintCopyActivity;
import com.selrevel.mobitick.activity.PrintSearchActivity;
import com.selrevel.mobitick.activity.PrinterSettingActivity;
import com.selrevel.mobitick.activity.ScanActivity;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.activity.ServiceTicketMeasureActivity;
import com.selrevel.mobitick.activity.ShowListActivity;
import com.selrevel.mobitick.activity.StopAcceptionActivity;
import com.selrevel.mobitick.activity.StopAcceptionPicturesActivity;
import com.selrevel.mobitick.activity.TourStatisticActivity;
import com.selrevel.mobitick.di.module.MainActivityModule;

import dagger.android.ContributesAndroidInjector;

/**
 * Dagger reads the annotations and never calls these abstract methods. Each method's return type
 * names the activity class the generated injector is keyed by and injects.
 */
@dagger.Module
public abstract class ActivityBuilder {

    /**
     * MainActivityModule is installed only in MainActivity's subcomponent, so its bindings are
     * visible to MainActivity and to none of the other activities here.
     */
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract MainActivity bindMainActivity();

    /**
     * An entry without modules gets a subcomponent that adds no bindings of its own; that activity
     * can use only what the parent component provides.
     */
    @ContributesAndroidInjector
    abstract EmergencyKeyActivity bindEmergencyKeyActivity();

    @ContributesAndroidInjector
    abstract AddServiceTicketActivity bindAddServiceTicketActivity();

    @ContributesAndroidInjector
    abstract CalibrateBeaconActivity bindCalibrateBeaconActivity();

    @ContributesAndroidInjector
    abstract ChangeSealActivity bindChangeSealActivity();

    @ContributesAndroidInjector
    abstract EditMeasureActivity bindEditMeasureActivity();

    @ContributesAndroidInjector
    abstract EditReasonActivity bindEditReasonActivity();

    /**
     * Base classes get entries of their own. dagger.android looks up the injector by the exact
     * runtime class of the instance, so these entries serve objects whose class is exactly that
     * base class, not its subclasses.
     */
    @ContributesAndroidInjector
    abstract ItkBaseButtonBarActivity bindItkBaseButtonBarActivity();

    @ContributesAndroidInjector
    abstract ItkBaseScanActivity bindItkBaseScanActivity();

    @ContributesAndroidInjector
    abstract LegitimationActivity bindLegitimationActivity();

    @ContributesAndroidInjector
    abstract MainSettingsActivity bindMainSettingsActivity();

    @ContributesAndroidInjector
    abstract PrinterSettingActivity bindPrinterSettingActivity();

    @ContributesAndroidInjector
    abstract PrintSearchActivity bindPrintSearchActivity();

    /**
     * The method name is spelled Printcopy with a lower-case c. Lookup does not use the method
     * name, so this does not change which activity is bound.
     */
    @ContributesAndroidInjector
    abstract PrintCopyActivity bindPrintcopyActivity();

    @ContributesAndroidInjector
    abstract ScanForBeaconsActivity bindScanForBeaconsActivity();

    @ContributesAndroidInjector
    abstract ScanActivity bindScanActivity();

    @ContributesAndroidInjector
    abstract SecureKeyActivity bindSecureKeyActivity();

    @ContributesAndroidInjector
    abstract SecureKeyRecodeActivity bindSecureKeyRecodeActivity();

    @ContributesAndroidInjector
    abstract ServiceTicketActivity bindServiceTicketActivity();

    @ContributesAndroidInjector
    abstract ServiceTicketDetailActivity bindServiceTicketDetailActivity();

    @ContributesAndroidInjector
    abstract ServiceTicketMeasureActivity bindServiceTicketMeasureActivity();

    @ContributesAndroidInjector
    abstract SetVehicleBeaconsActivity bindSetVehicleBeaconsActivity();

    @ContributesAndroidInjector
    abstract ShowListActivity bindShowListActivity();

    @ContributesAndroidInjector
    abstract SimpleEditActivity bindSimpleEditActivity();

    @ContributesAndroidInjector
    abstract StopAcceptionActivity bindStopAcceptionActivity();

    @ContributesAndroidInjector
    abstract StopAcceptionPicturesActivity bindStopAcceptionPicturesActivity();

    @ContributesAndroidInjector
    abstract TourStatisticActivity bindTourStatisticActivity();

    @ContributesAndroidInjector
    abstract UpdateNFCActivity bindUpdateNFCActivity();

    @ContributesAndroidInjector
    abstract DriverToNfcActivity bindDriverToNfcActivity();

    /**
     * Both licence dialogs take their members from ItkBaseLicenseActivity, but each needs its own
     * entry for its exact class.
     */
    @ContributesAndroidInjector
    abstract DriverLicenseDialogActivity bindDriverLicenseDialogActivity();

    @ContributesAndroidInjector
    abstract TourLicenseDialogActivity bindTourLicenseDialogActivity();

    /**
     * Like the other base-class entries, this covers only instances of exactly
     * ItkBaseSignatureActivity; an activity extending it needs its own entry.
     */
    @ContributesAndroidInjector
    abstract ItkBaseSignatureActivity bindItkBaseSignatureActivity();

}
