/*
 * Builds and holds the application's object graph with Dagger: one component per build() owns the
 * application-wide objects (context, REST configuration, database session and its DAOs, tour
 * manager, ticket, session helpers, scanner and printer objects) and hands them to activities and
 * services. The App is injected first through inject(App), which gives it a dispatching injector
 * built from a map of 32 activity classes and 3 service classes to subcomponent factories. Each
 * factory makes a small per-instance subcomponent whose inject call copies shared singletons into
 * the target's fields, and for MainActivity adds task providers bound to that activity. initialize
 * wires every provider in dependency order, using a placeholder to close the loop between the tour
 * manager and the print thread.
 */
package com.selrevel.mobitick.di.component;

import android.app.Application;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.selrevel.device.printer.PrinterData;
import com.selrevel.device.printer.PrinterMaster;
import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.mobile.commons.activity.CalibrateBeaconActivity;
import com.selrevel.mobile.commons.activity.CalibrateBeaconActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.DriverLicenseDialogActivity;
import com.selrevel.mobile.commons.activity.DriverToNfcActivity;
import com.selrevel.mobile.commons.activity.DriverToNfcActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.EmergencyKeyActivity;
import com.selrevel.mobile.commons.activity.EmergencyKeyActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.ItkBaseButtonBarActivity;
import com.selrevel.mobile.commons.activity.ItkBaseLicenseActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity;
import com.selrevel.mobile.commons.activity.ItkBaseScanActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.ItkBaseSignatureActivity;
import com.selrevel.mobile.commons.activity.ItkBaseSignatureActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.LegitimationActivity;
import com.selrevel.mobile.commons.activity.LegitimationActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.MainSettingsActivity;
import com.selrevel.mobile.commons.activity.MainSettingsActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.ScanForBeaconsActivity;
import com.selrevel.mobile.commons.activity.ScanForBeaconsActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.SecureKeyActivity;
import com.selrevel.mobile.commons.activity.SecureKeyBaseActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.SecureKeyRecodeActivity;
import com.selrevel.mobile.commons.activity.SetVehicleBeaconsActivity;
import com.selrevel.mobile.commons.activity.SetVehicleBeaconsActivity_MembersInjector;
import com.selrevel.mobile.commons.activity.SimpleEditActivity;
import com.selrevel.mobile.commons.activity.TourLicenseDialogActivity;
import com.selrevel.mobile.commons.activity.UpdateNFCActivity;
import com.selrevel.mobile.commons.activity.UpdateNFCActivity_MembersInjector;
import com.selrevel.mobile.commons.app.ItkBaseApp_MembersInjector;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.service.RestCommunicator;
import com.selrevel.mobile.commons.data.db.conf.DataBaseInfo;
import com.selrevel.mobile.commons.data.db.contract.LogicAccessConnector;
import com.selrevel.mobile.commons.data.db.model.BlobdataEntityDao;
import com.selrevel.mobile.commons.data.db.model.ContainerEntityDao;
import com.selrevel.mobile.commons.data.db.model.DriverEntityDao;
import com.selrevel.mobile.commons.data.db.model.LockEntityDao;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntityDao;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntityDao;
import com.selrevel.mobile.commons.data.db.model.VehicleEntityDao;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.helper.MobiSessionHelper;
import com.selrevel.mobile.commons.helper.model.ResetAppData;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;
import com.selrevel.mobile.commons.service.RealPrintService;
import com.selrevel.mobile.commons.service.RealPrintService_MembersInjector;
import com.selrevel.mobitick.App;
import com.selrevel.mobitick.App_MembersInjector;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.MainActivity_MembersInjector;
import com.selrevel.mobitick.activity.AddServiceTicketActivity;
import com.selrevel.mobitick.activity.AddServiceTicketActivity_MembersInjector;
import com.selrevel.mobitick.activity.ChangeSealActivity;
import com.selrevel.mobitick.activity.ChangeSealActivity_MembersInjector;
import com.selrevel.mobitick.activity.EditMeasureActivity;
import com.selrevel.mobitick.activity.EditMeasureActivity_MembersInjector;
import com.selrevel.mobitick.activity.EditReasonActivity;
import com.selrevel.mobitick.activity.EditReasonActivity_MembersInjector;
import com.selrevel.mobitick.activity.PrintCopyActivity;
import com.selrevel.mobitick.activity.PrintCopyActivity_MembersInjector;
import com.selrevel.mobitick.activity.PrintSearchActivity;
import com.selrevel.mobitick.activity.PrintSearchActivity_MembersInjector;
import com.selrevel.mobitick.activity.PrinterSettingActivity;
import com.selrevel.mobitick.activity.PrinterSettingActivity_MembersInjector;
import com.selrevel.mobitick.activity.ScanActivity;
import com.selrevel.mobitick.activity.ScanActivity_MembersInjector;
import com.selrevel.mobitick.activity.ServiceTicketActivity;
import com.selrevel.mobitick.activity.ServiceTicketActivity_MembersInjector;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity;
import com.selrevel.mobitick.activity.ServiceTicketDetailActivity_MembersInjector;
import com.selrevel.mobitick.activity.ServiceTicketMeasureActivity;
import com.selrevel.mobitick.activity.ServiceTicketMeasureActivity_MembersInjector;
import com.selrevel.mobitick.activity.ShowListActivity;
import com.selrevel.mobitick.activity.ShowListActivity_MembersInjector;
import com.selrevel.mobitick.activity.StopAcceptionActivity;
import com.selrevel.mobitick.activity.StopAcceptionActivity_MembersInjector;
import com.selrevel.mobitick.activity.StopAcceptionPicturesActivity;
import com.selrevel.mobitick.activity.StopAcceptionPicturesActivity_MembersInjector;
import com.selrevel.mobitick.activity.TourStatisticActivity;
import com.selrevel.mobitick.activity.TourStatisticActivity_MembersInjector;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.db.dao.BridgingDaoSession;
import com.selrevel.mobitick.data.db.model.ContainerListEntityDao;
import com.selrevel.mobitick.data.db.model.CustomerKeyEntityDao;
import com.selrevel.mobitick.data.db.model.DeviceEntityDao;
import com.selrevel.mobitick.data.db.model.ReasoncodeEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTaskEntityDao;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntityDao;
import com.selrevel.mobitick.data.db.model.TicketTaskEntityDao;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindAddServiceTicketActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindCalibrateBeaconActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindChangeSealActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindDriverLicenseDialogActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindDriverToNfcActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindEditMeasureActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindEditReasonActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindEmergencyKeyActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindItkBaseButtonBarActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindItkBaseScanActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindItkBaseSignatureActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindLegitimationActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindMainActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindMainSettingsActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindPrintSearchActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindPrintcopyActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindPrinterSettingActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindScanActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindScanForBeaconsActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindSecureKeyActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindSecureKeyRecodeActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindServiceTicketActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindServiceTicketDetailActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindServiceTicketMeasureActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindSetVehicleBeaconsActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindShowListActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindSimpleEditActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindStopAcceptionActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindStopAcceptionPicturesActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindTourLicenseDialogActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindTourStatisticActivity;
import com.selrevel.mobitick.di.builder.ActivityBuilder_BindUpdateNFCActivity;
import com.selrevel.mobitick.di.builder.ServiceBuilder_BindRealPrintService;
import com.selrevel.mobitick.di.builder.ServiceBuilder_BindRefreshService;
import com.selrevel.mobitick.di.builder.ServiceBuilder_BindUpdateService;
import com.selrevel.mobitick.di.module.ApplicationModule;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideBridgingDaoSessionFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideContextFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideDataBaseInfoFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideItkLoggerHelperFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideItkRegistrationFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideItkSessionHelperFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideLogicAccessConnectorFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideMobiSessionHelperFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvidePrintThreadFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvidePrinterDataFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvidePrinterMasterFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideResetAppDataFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideRestCommunicatorFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideRestConfigFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideRestPathEntityRelationFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideScannerMasterFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideTicketFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideTourManagerFactory;
import com.selrevel.mobitick.di.module.ApplicationModule_ProvideTourPrintoutCreatorFactory;
import com.selrevel.mobitick.di.module.DaoModule;
import com.selrevel.mobitick.di.module.DaoModule_ProvideBlobdataEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideContainerEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideContainerListEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideCustomerKeyEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideDeviceEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideDriverEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideLockEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideParamValueEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideReasoncodeEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideServiceTaskEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideServiceTicketEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideStaffEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideTicketTaskEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideTourinstanceEntityDaoFactory;
import com.selrevel.mobitick.di.module.DaoModule_ProvideVehicleEntityDaoFactory;
import com.selrevel.mobitick.di.module.MainActivityModule;
import com.selrevel.mobitick.di.module.MainActivityModule_ProvideAuthenticationTaskFactory;
import com.selrevel.mobitick.di.module.MainActivityModule_ProvideLoginTaskFactory;
import com.selrevel.mobitick.di.module.MainActivityModule_ProvidePostLoginTaskFactory;
import com.selrevel.mobitick.di.module.MainActivityModule_ProvideRefreshTaskFactory;
import com.selrevel.mobitick.di.module.MainActivityModule_ProvideUpdateTaskFactory;
import com.selrevel.mobitick.logic.Ticket;
import com.selrevel.mobitick.printer.PrintThread;
import com.selrevel.mobitick.printer.TourPrintoutCreator;
import com.selrevel.mobitick.service.RefreshService;
import com.selrevel.mobitick.service.RefreshService_MembersInjector;
import com.selrevel.mobitick.service.UpdateService;
import com.selrevel.mobitick.service.UpdateService_MembersInjector;
import com.selrevel.mobitick.task.AuthenticationTask;
import com.selrevel.mobitick.task.LoginTask;
import com.selrevel.mobitick.task.PostLoginTask;
import com.selrevel.mobitick.task.RefreshTask;
import com.selrevel.mobitick.task.UpdateTask;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Only the builder can construct this component, because the constructor is private; it stores the
 * application module and runs initialize, so every provider field is assigned before the instance
 * is returned. The factory and subcomponent classes nested below are inner, non-static classes.
 * They read these same provider fields through the enclosing instance, so every activity and
 * service injected through one component shares that component's cached objects instead of
 * building its own.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept as a field, unlike the DAO module, because getLogicAccessConnector calls a module method
  // directly on each request rather than going through a provider assigned in initialize.
  private final ApplicationModule applicationModule;

  // Wraps the Application handed to the builder, so every get returns that same object; it is the
  // only input of the context provider and so the root of the application-level chain.
  private Provider<Application> applicationProvider;

  // Cached for the lifetime of the component; many application-level providers take this one,
  // among them REST configuration, database info, the DAO session, the print thread, the tour
  // manager, registration and both session helpers, so they all receive the same Context.
  private Provider<Context> provideContextProvider;

  // One cached REST configuration shared by the tour manager, registration, MainActivity and its
  // tasks, several beacon, licence and ticket screens, and both background services; all of them
  // receive the same instance.
  private Provider<RestConfig> provideRestConfigProvider;

  // Cached like the REST configuration and taken by the tour manager, MainActivity's refresh and
  // update tasks, SetVehicleBeaconsActivity and both background services.
  private Provider<RestPathEntityRelation> provideRestPathEntityRelationProvider;

  // Feeds the DAO session provider and is also injected directly into MainActivity,
  // MainSettingsActivity, UpdateService and RefreshService; all of them share one cached instance.
  private Provider<DataBaseInfo> provideDataBaseInfoProvider;

  // Single cached database session for the component, built from the context and database info;
  // each of the fifteen DAO providers below is created from this one provider, so every DAO
  // resolves against the same session.
  private Provider<BridgingDaoSession> provideBridgingDaoSessionProvider;

  // Each DAO provider is cached separately. Within this class their only consumer is the tour
  // manager provider, which takes all fifteen; no activity or service receives a DAO directly.
  private Provider<DriverEntityDao> provideDriverEntityDaoProvider;

  private Provider<StaffEntityDao> provideStaffEntityDaoProvider;

  private Provider<TourinstanceEntityDao> provideTourinstanceEntityDaoProvider;

  private Provider<VehicleEntityDao> provideVehicleEntityDaoProvider;

  private Provider<ParamValueEntityDao> provideParamValueEntityDaoProvider;

  private Provider<ReasoncodeEntityDao> provideReasoncodeEntityDaoProvider;

  private Provider<ContainerEntityDao> provideContainerEntityDaoProvider;

  private Provider<CustomerKeyEntityDao> provideCustomerKeyEntityDaoProvider;

  private Provider<LockEntityDao> provideLockEntityDaoProvider;

  private Provider<ServiceTicketEntityDao> provideServiceTicketEntityDaoProvider;

  private Provider<ServiceTaskEntityDao> provideServiceTaskEntityDaoProvider;

  private Provider<ContainerListEntityDao> provideContainerListEntityDaoProvider;

  private Provider<BlobdataEntityDao> provideBlobdataEntityDaoProvider;

  private Provider<TicketTaskEntityDao> provideTicketTaskEntityDaoProvider;

  private Provider<DeviceEntityDao> provideDeviceEntityDaoProvider;

  // One Ticket for the component, built from the tour-manager placeholder. The ticket and stop
  // screens, the tour printout creator and getLogicAccessConnector all use this cached instance.
  private Provider<Ticket> provideTicketProvider;

  // Not wrapped in DoubleCheck, so each get calls the module method again instead of returning a
  // cached value. The tour manager is built with this provider, and PrinterSettingActivity
  // receives the provider itself rather than a single result.
  private Provider<PrintThread> providePrintThreadProvider;

  // Cached; depends on both the tour manager placeholder and the Ticket provider, is injected into
  // PrinterSettingActivity and is one of the inputs of the print thread provider.
  private Provider<TourPrintoutCreator> provideTourPrintoutCreatorProvider;

  // Holds a DelegateFactory placeholder, not the caching provider itself. Ticket, printout creator
  // and print thread capture this field before the real provider exists; the placeholder forwards
  // to the cached provider installed later in initialize, so every consumer ends up with the same
  // tour manager.
  private Provider<TourManager> provideTourManagerProvider;

  // Cached logger helper built from the tour manager; injected into App, MainSettingsActivity and
  // both background services, and passed to MainActivity's update task provider.
  private Provider<ItkLoggerHelper> provideItkLoggerHelperProvider;

  // Cached; its only consumer in this class is the registration provider.
  private Provider<RestCommunicator> provideRestCommunicatorProvider;

  // Cached registration object built from the context, REST configuration, REST communicator and
  // tour manager; MainActivity, MainSettingsActivity and the beacon and NFC screens that need it
  // share the one instance.
  private Provider<ItkRegistration> provideItkRegistrationProvider;

  // Cached and taken by both session helper providers, so the ITK and the mobi session helper are
  // built with the same ResetAppData object.
  private Provider<ResetAppData> provideResetAppDataProvider;

  // Cached session helper used by MainActivity, the settings, beacon, licence, signature and
  // driver-to-NFC screens, and both background services.
  private Provider<ItkSessionHelper> provideItkSessionHelperProvider;

  // Needs nothing but the module; one cached scanner is handed to every scanning screen (the base
  // scan activity, ScanActivity, stop acceptance, seal change, add service ticket and
  // driver-to-NFC), so they all work with the same object.
  private Provider<ScannerMaster> provideScannerMasterProvider;

  // Cached second session helper; the legitimation, secure key, emergency key, key recode and NFC
  // update screens receive it, while other screens get the ITK helper above.
  private Provider<MobiSessionHelper> provideMobiSessionHelperProvider;

  // Cached and built from the tour manager; the print service is its only consumer.
  private Provider<PrinterData> providePrinterDataProvider;

  // Cached and built from the module alone; injected only into RealPrintService together with the
  // printer data.
  private Provider<PrinterMaster> providePrinterMasterProvider;

  // From here on each field provides the factory for one activity's subcomponent. These providers
  // are the values of the injector map, keyed by the matching activity class, and each get returns
  // a fresh factory object.
  private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent.Factory> itkBaseButtonBarActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent.Factory> itkBaseScanActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent.Factory> printSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent.Factory> printerSettingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent.Factory> serviceTicketActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent.Factory> serviceTicketDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent.Factory> serviceTicketMeasureActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindScanActivity.ScanActivitySubcomponent.Factory> scanActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent.Factory> stopAcceptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent.Factory> stopAcceptionPicturesActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent.Factory> legitimationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent.Factory> mainSettingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent.Factory> setVehicleBeaconsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent.Factory> scanForBeaconsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent.Factory> calibrateBeaconActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent.Factory> tourStatisticActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent.Factory> showListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent.Factory> printCopyActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent.Factory> secureKeyActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent.Factory> emergencyKeyActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent.Factory> changeSealActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent.Factory> addServiceTicketActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent.Factory> editReasonActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent.Factory> simpleEditActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent.Factory> editMeasureActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent.Factory> secureKeyRecodeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent.Factory> updateNFCActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent.Factory> driverToNfcActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent.Factory> driverLicenseDialogActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent.Factory> tourLicenseDialogActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent.Factory> itkBaseSignatureActivitySubcomponentFactoryProvider;

  // The three service factory providers follow the same pattern as the activity ones and fill the
  // last three entries of the injector map.
  private Provider<ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent.Factory> realPrintServiceSubcomponentFactoryProvider;

  private Provider<ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent.Factory> updateServiceSubcomponentFactoryProvider;

  private Provider<ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent.Factory> refreshServiceSubcomponentFactoryProvider;

  // Receives fresh module instances and a non-null Application from the builder. initialize runs
  // inside the constructor, so no provider field is read before it is assigned. The DAO module is
  // passed on but not stored, because each DAO factory captures it when created.
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      DaoModule daoModuleParam, Application applicationParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam, daoModuleParam, applicationParam);

  }

  // Entry point for callers: application(...) must be set before build(), otherwise build() fails
  // its requirement check.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Each call builds a new immutable map, but its values are the same provider fields, so two maps
  // built from one component yield factories over the same shared objects.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // This maps each injectable activity and service class to the provider of its injector
    // factory: 32 activities plus 3 services, 35 entries, which matches the expected size. A
    // lookup matches the exact runtime class of the object being injected. A class not listed
    // here, including a subclass of a listed one, finds no factory. Adding the same class twice
    // makes build() throw. The raw (Provider) casts let the specific factory providers fit the
    // map's wildcard value type; the suppressed warnings on the class cover them.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(35)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ItkBaseButtonBarActivity.class, (Provider) itkBaseButtonBarActivitySubcomponentFactoryProvider).put(ItkBaseScanActivity.class, (Provider) itkBaseScanActivitySubcomponentFactoryProvider).put(PrintSearchActivity.class, (Provider) printSearchActivitySubcomponentFactoryProvider).put(PrinterSettingActivity.class, (Provider) printerSettingActivitySubcomponentFactoryProvider).put(ServiceTicketActivity.class, (Provider) serviceTicketActivitySubcomponentFactoryProvider).put(ServiceTicketDetailActivity.class, (Provider) serviceTicketDetailActivitySubcomponentFactoryProvider).put(ServiceTicketMeasureActivity.class, (Provider) serviceTicketMeasureActivitySubcomponentFactoryProvider).put(ScanActivity.class, (Provider) scanActivitySubcomponentFactoryProvider).put(StopAcceptionActivity.class, (Provider) stopAcceptionActivitySubcomponentFactoryProvider).put(StopAcceptionPicturesActivity.class, (Provider) stopAcceptionPicturesActivitySubcomponentFactoryProvider).put(LegitimationActivity.class, (Provider) legitimationActivitySubcomponentFactoryProvider).put(MainSettingsActivity.class, (Provider) mainSettingsActivitySubcomponentFactoryProvider).put(SetVehicleBeaconsActivity.class, (Provider) setVehicleBeaconsActivitySubcomponentFactoryProvider).put(ScanForBeaconsActivity.class, (Provider) scanForBeaconsActivitySubcomponentFactoryProvider).put(CalibrateBeaconActivity.class, (Provider) calibrateBeaconActivitySubcomponentFactoryProvider).put(TourStatisticActivity.class, (Provider) tourStatisticActivitySubcomponentFactoryProvider).put(ShowListActivity.class, (Provider) showListActivitySubcomponentFactoryProvider).put(PrintCopyActivity.class, (Provider) printCopyActivitySubcomponentFactoryProvider).put(SecureKeyActivity.class, (Provider) secureKeyActivitySubcomponentFactoryProvider).put(EmergencyKeyActivity.class, (Provider) emergencyKeyActivitySubcomponentFactoryProvider).put(ChangeSealActivity.class, (Provider) changeSealActivitySubcomponentFactoryProvider).put(AddServiceTicketActivity.class, (Provider) addServiceTicketActivitySubcomponentFactoryProvider).put(EditReasonActivity.class, (Provider) editReasonActivitySubcomponentFactoryProvider).put(SimpleEditActivity.class, (Provider) simpleEditActivitySubcomponentFactoryProvider).put(EditMeasureActivity.class, (Provider) editMeasureActivitySubcomponentFactoryProvider).put(SecureKeyRecodeActivity.class, (Provider) secureKeyRecodeActivitySubcomponentFactoryProvider).put(UpdateNFCActivity.class, (Provider) updateNFCActivitySubcomponentFactoryProvider).put(DriverToNfcActivity.class, (Provider) driverToNfcActivitySubcomponentFactoryProvider).put(DriverLicenseDialogActivity.class, (Provider) driverLicenseDialogActivitySubcomponentFactoryProvider).put(TourLicenseDialogActivity.class, (Provider) tourLicenseDialogActivitySubcomponentFactoryProvider).put(ItkBaseSignatureActivity.class, (Provider) itkBaseSignatureActivitySubcomponentFactoryProvider).put(RealPrintService.class, (Provider) realPrintServiceSubcomponentFactoryProvider).put(UpdateService.class, (Provider) updateServiceSubcomponentFactoryProvider).put(RefreshService.class, (Provider) refreshServiceSubcomponentFactoryProvider).build();
  }

  // Builds the injector that App receives. On inject it looks the target's class up in the
  // class-keyed map, takes a factory from the provider, creates a subcomponent for that instance
  // and calls its inject. The name-keyed map passed here is empty, so string keys never match; a
  // class found in neither map makes inject throw IllegalArgumentException.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject(
      ) {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  // Nothing here caches the result: every call invokes the module method again with the cached
  // Ticket. LegitimationActivity, SecureKeyActivity and SecureKeyRecodeActivity each trigger a
  // separate call, all built on the one shared Ticket.
  private LogicAccessConnector getLogicAccessConnector() {
    return ApplicationModule_ProvideLogicAccessConnectorFactory.provideLogicAccessConnector(applicationModule, provideTicketProvider.get());
  }

  // Assigns every provider field in dependency order. A factory's create stores the provider
  // references it receives at that moment, so a provider must be assigned before any line that
  // passes it on; moving a line above its inputs would hand over null. The subcomponent factory
  // providers come first because they read shared fields only later, when an activity or service
  // is injected.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final DaoModule daoModuleParam, final Application applicationParam) {
    // Anonymous providers like this one return a new factory on every get instead of caching one.
    // The factory has no fields of its own and reaches the shared providers through this
    // component, so creating it per injection is cheap and gives the same results.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.itkBaseButtonBarActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent.Factory get() {
        return new ItkBaseButtonBarActivitySubcomponentFactory();
      }
    };
    this.itkBaseScanActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent.Factory get() {
        return new ItkBaseScanActivitySubcomponentFactory();
      }
    };
    this.printSearchActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent.Factory get() {
        return new PrintSearchActivitySubcomponentFactory();
      }
    };
    this.printerSettingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent.Factory get() {
        return new PrinterSettingActivitySubcomponentFactory();
      }
    };
    // Same pattern for the service ticket screens and every remaining activity below; only the
    // factory class and the subcomponent it creates differ.
    this.serviceTicketActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent.Factory get(
          ) {
        return new ServiceTicketActivitySubcomponentFactory();
      }
    };
    this.serviceTicketDetailActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent.Factory get(
          ) {
        return new ServiceTicketDetailActivitySubcomponentFactory();
      }
    };
    this.serviceTicketMeasureActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent.Factory get(
          ) {
        return new ServiceTicketMeasureActivitySubcomponentFactory();
      }
    };
    this.scanActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindScanActivity.ScanActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindScanActivity.ScanActivitySubcomponent.Factory get() {
        return new ScanActivitySubcomponentFactory();
      }
    };
    this.stopAcceptionActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent.Factory get(
          ) {
        return new StopAcceptionActivitySubcomponentFactory();
      }
    };
    this.stopAcceptionPicturesActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent.Factory get(
          ) {
        return new StopAcceptionPicturesActivitySubcomponentFactory();
      }
    };
    this.legitimationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent.Factory get(
          ) {
        return new LegitimationActivitySubcomponentFactory();
      }
    };
    this.mainSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent.Factory get(
          ) {
        return new MainSettingsActivitySubcomponentFactory();
      }
    };
    this.setVehicleBeaconsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent.Factory get(
          ) {
        return new SetVehicleBeaconsActivitySubcomponentFactory();
      }
    };
    this.scanForBeaconsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent.Factory get(
          ) {
        return new ScanForBeaconsActivitySubcomponentFactory();
      }
    };
    this.calibrateBeaconActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent.Factory get(
          ) {
        return new CalibrateBeaconActivitySubcomponentFactory();
      }
    };
    this.tourStatisticActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent.Factory get(
          ) {
        return new TourStatisticActivitySubcomponentFactory();
      }
    };
    this.showListActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent.Factory get() {
        return new ShowListActivitySubcomponentFactory();
      }
    };
    this.printCopyActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent.Factory get() {
        return new PrintCopyActivitySubcomponentFactory();
      }
    };
    this.secureKeyActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent.Factory get() {
        return new SecureKeyActivitySubcomponentFactory();
      }
    };
    this.emergencyKeyActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent.Factory get(
          ) {
        return new EmergencyKeyActivitySubcomponentFactory();
      }
    };
    this.changeSealActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent.Factory get() {
        return new ChangeSealActivitySubcomponentFactory();
      }
    };
    this.addServiceTicketActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent.Factory get(
          ) {
        return new AddServiceTicketActivitySubcomponentFactory();
      }
    };
    this.editReasonActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent.Factory get() {
        return new EditReasonActivitySubcomponentFactory();
      }
    };
    this.simpleEditActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent.Factory get() {
        return new SimpleEditActivitySubcomponentFactory();
      }
    };
    this.editMeasureActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent.Factory get(
          ) {
        return new EditMeasureActivitySubcomponentFactory();
      }
    };
    this.secureKeyRecodeActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent.Factory get(
          ) {
        return new SecureKeyRecodeActivitySubcomponentFactory();
      }
    };
    this.updateNFCActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent.Factory get() {
        return new UpdateNFCActivitySubcomponentFactory();
      }
    };
    this.driverToNfcActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent.Factory get() {
        return new DriverToNfcActivitySubcomponentFactory();
      }
    };
    this.driverLicenseDialogActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent.Factory get(
          ) {
        return new DriverLicenseDialogActivitySubcomponentFactory();
      }
    };
    this.tourLicenseDialogActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent.Factory get(
          ) {
        return new TourLicenseDialogActivitySubcomponentFactory();
      }
    };
    this.itkBaseSignatureActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent.Factory get(
          ) {
        return new ItkBaseSignatureActivitySubcomponentFactory();
      }
    };
    // The print, update and refresh services are the only services with factory providers, and so
    // the only services the dispatching injector can inject.
    this.realPrintServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent.Factory>() {
      @Override
      public ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent.Factory get() {
        return new RealPrintServiceSubcomponentFactory();
      }
    };
    this.updateServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent.Factory>() {
      @Override
      public ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent.Factory get() {
        return new UpdateServiceSubcomponentFactory();
      }
    };
    this.refreshServiceSubcomponentFactoryProvider = new Provider<ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent.Factory>() {
      @Override
      public ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent.Factory get() {
        return new RefreshServiceSubcomponentFactory();
      }
    };
    // InstanceFactory returns the exact object passed to the builder on every get; no caching
    // wrapper is needed because it already holds a single instance.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck calls the wrapped factory on the first get, stores the result and returns it on
    // every later get, with locking so concurrent first calls share one instance. Every
    // application-level provider in this method uses it except the print thread and the
    // tour-manager placeholder.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam, applicationProvider));
    // REST configuration, path relation and database info each need only the context provider
    // assigned just above.
    this.provideRestConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideRestConfigFactory.create(applicationModuleParam, provideContextProvider));
    this.provideRestPathEntityRelationProvider = DoubleCheck.provider(ApplicationModule_ProvideRestPathEntityRelationFactory.create(applicationModuleParam, provideContextProvider));
    this.provideDataBaseInfoProvider = DoubleCheck.provider(ApplicationModule_ProvideDataBaseInfoFactory.create(applicationModuleParam, provideContextProvider));
    // Needs both the context and the database info providers, so it must follow both; the DAO
    // lines after it in turn need this session provider.
    this.provideBridgingDaoSessionProvider = DoubleCheck.provider(ApplicationModule_ProvideBridgingDaoSessionFactory.create(applicationModuleParam, provideContextProvider, provideDataBaseInfoProvider));
    // All fifteen DAO factories take the same cached session provider together with the DAO
    // module, so they share one session however many DAOs are requested.
    this.provideDriverEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideDriverEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideStaffEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideStaffEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideTourinstanceEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideTourinstanceEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideVehicleEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideVehicleEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideParamValueEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideParamValueEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideReasoncodeEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideReasoncodeEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideContainerEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideContainerEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideCustomerKeyEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideCustomerKeyEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideLockEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideLockEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideServiceTicketEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideServiceTicketEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideServiceTaskEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideServiceTaskEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideContainerListEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideContainerListEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideBlobdataEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideBlobdataEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideTicketTaskEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideTicketTaskEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    this.provideDeviceEntityDaoProvider = DoubleCheck.provider(DaoModule_ProvideDeviceEntityDaoFactory.create(daoModuleParam, provideBridgingDaoSessionProvider));
    // TourManager needs the print thread, which needs TourManager again; the delegate closes that cycle.
    this.provideTourManagerProvider = new DelegateFactory<>();
    // Captures the tour-manager placeholder, which has no delegate yet; because the Ticket
    // provider is lazy, nothing calls get on the placeholder here. A get before the delegate is
    // set would throw IllegalStateException.
    this.provideTicketProvider = DoubleCheck.provider(ApplicationModule_ProvideTicketFactory.create(applicationModuleParam, provideTourManagerProvider));
    // Takes the placeholder and the Ticket provider; the Ticket provider must already be assigned,
    // which the line above guarantees.
    this.provideTourPrintoutCreatorProvider = DoubleCheck.provider(ApplicationModule_ProvideTourPrintoutCreatorFactory.create(applicationModuleParam, provideTourManagerProvider, provideTicketProvider));
    // Deliberately unscoped here: each get runs the module method with the cached context, the
    // tour-manager placeholder and the cached printout creator.
    this.providePrintThreadProvider = ApplicationModule_ProvidePrintThreadFactory.create(applicationModuleParam, provideContextProvider, provideTourManagerProvider, provideTourPrintoutCreatorProvider);
    // Installs the real, cached tour manager provider into the placeholder; from here on every
    // provider that captured the placeholder forwards to it. The real provider takes the context,
    // both REST objects, all fifteen DAO providers and the print thread provider. A placeholder
    // accepts its delegate once; a second setDelegate call throws.
    DelegateFactory.setDelegate(provideTourManagerProvider, DoubleCheck.provider(ApplicationModule_ProvideTourManagerFactory.create(applicationModuleParam, provideContextProvider, provideRestConfigProvider, provideRestPathEntityRelationProvider, provideDriverEntityDaoProvider, provideStaffEntityDaoProvider, provideTourinstanceEntityDaoProvider, provideVehicleEntityDaoProvider, provideParamValueEntityDaoProvider, provideReasoncodeEntityDaoProvider, provideContainerEntityDaoProvider, provideCustomerKeyEntityDaoProvider, provideLockEntityDaoProvider, provideServiceTicketEntityDaoProvider, provideServiceTaskEntityDaoProvider, provideContainerListEntityDaoProvider, provideBlobdataEntityDaoProvider, provideTicketTaskEntityDaoProvider, provideDeviceEntityDaoProvider, providePrintThreadProvider)));
    // Providers assigned after setDelegate still receive the placeholder field rather than the
    // inner provider; both routes return the same cached tour manager.
    this.provideItkLoggerHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideItkLoggerHelperFactory.create(applicationModuleParam, provideTourManagerProvider));
    this.provideRestCommunicatorProvider = DoubleCheck.provider(ApplicationModule_ProvideRestCommunicatorFactory.create(applicationModuleParam, provideContextProvider));
    // Registration needs the REST communicator, so the communicator provider is assigned on the
    // line above it.
    this.provideItkRegistrationProvider = DoubleCheck.provider(ApplicationModule_ProvideItkRegistrationFactory.create(applicationModuleParam, provideContextProvider, provideRestConfigProvider, provideRestCommunicatorProvider, provideTourManagerProvider));
    this.provideResetAppDataProvider = DoubleCheck.provider(ApplicationModule_ProvideResetAppDataFactory.create(applicationModuleParam, provideContextProvider));
    // The two session helpers take the same context, tour manager and ResetAppData providers, but
    // each is cached by its own DoubleCheck.
    this.provideItkSessionHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideItkSessionHelperFactory.create(applicationModuleParam, provideContextProvider, provideTourManagerProvider, provideResetAppDataProvider));
    // Scanner and printer master take only the module, so their position in this sequence does not
    // matter.
    this.provideScannerMasterProvider = DoubleCheck.provider(ApplicationModule_ProvideScannerMasterFactory.create(applicationModuleParam));
    this.provideMobiSessionHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideMobiSessionHelperFactory.create(applicationModuleParam, provideContextProvider, provideTourManagerProvider, provideResetAppDataProvider));
    // Printer data depends only on the tour manager, which is resolved through the placeholder at
    // first use.
    this.providePrinterDataProvider = DoubleCheck.provider(ApplicationModule_ProvidePrinterDataFactory.create(applicationModuleParam, provideTourManagerProvider));
    this.providePrinterMasterProvider = DoubleCheck.provider(ApplicationModule_ProvidePrinterMasterFactory.create(applicationModuleParam));
  }

  // The only member injection on the root component; until it runs, the App holds no dispatching
  // injector, so activities and services cannot be injected through it.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // Base-class members come first: ItkBaseApp's dispatching injector is set before App's own
  // fields. The tour manager get here may be its first request, which runs the tour manager
  // factory with the providers wired in initialize; the logger helper is then built on that same
  // cached instance.
  private App injectApp(App instance) {
    ItkBaseApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    App_MembersInjector.injectTourManager(instance, provideTourManagerProvider.get());
    App_MembersInjector.injectLoggerHelper(instance, provideItkLoggerHelperProvider.get());
    return instance;
  }

  // Collects the single required argument. build() creates both modules with their no-argument
  // constructors, so each build() yields a new component with its own separate set of cached
  // objects.
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    /**
     * A null application throws NullPointerException at once; calling this again replaces the
     * stored value, and only the last one reaches build().
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application(...) was never called, so no component is
      // built around a missing application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerApplicationComponent(new ApplicationModule(), new DaoModule(), application);
    }
  }

  // The only factory that creates a module: a new MainActivityModule per MainActivity instance,
  // which the task providers in the new subcomponent use. A null activity throws
  // NullPointerException before anything is built.
  private final class MainActivitySubcomponentFactory implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMainActivity.MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(new MainActivityModule(), instance);
    }
  }

  // Like every activity and service factory below, this rejects a null instance with
  // NullPointerException and returns a new subcomponent on each call; no subcomponent is cached or
  // reused between instances.
  private final class ItkBaseButtonBarActivitySubcomponentFactory implements ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent create(
        ItkBaseButtonBarActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ItkBaseButtonBarActivitySubcomponentImpl(instance);
    }
  }

  private final class ItkBaseScanActivitySubcomponentFactory implements ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent create(
        ItkBaseScanActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ItkBaseScanActivitySubcomponentImpl(instance);
    }
  }

  private final class PrintSearchActivitySubcomponentFactory implements ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent create(
        PrintSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PrintSearchActivitySubcomponentImpl(instance);
    }
  }

  private final class PrinterSettingActivitySubcomponentFactory implements ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent create(
        PrinterSettingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PrinterSettingActivitySubcomponentImpl(instance);
    }
  }

  private final class ServiceTicketActivitySubcomponentFactory implements ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent create(
        ServiceTicketActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceTicketActivitySubcomponentImpl(instance);
    }
  }

  private final class ServiceTicketDetailActivitySubcomponentFactory implements ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent create(
        ServiceTicketDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceTicketDetailActivitySubcomponentImpl(instance);
    }
  }

  private final class ServiceTicketMeasureActivitySubcomponentFactory implements ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent create(
        ServiceTicketMeasureActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceTicketMeasureActivitySubcomponentImpl(instance);
    }
  }

  private final class ScanActivitySubcomponentFactory implements ActivityBuilder_BindScanActivity.ScanActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindScanActivity.ScanActivitySubcomponent create(ScanActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScanActivitySubcomponentImpl(instance);
    }
  }

  private final class StopAcceptionActivitySubcomponentFactory implements ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent create(
        StopAcceptionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StopAcceptionActivitySubcomponentImpl(instance);
    }
  }

  private final class StopAcceptionPicturesActivitySubcomponentFactory implements ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent create(
        StopAcceptionPicturesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StopAcceptionPicturesActivitySubcomponentImpl(instance);
    }
  }

  private final class LegitimationActivitySubcomponentFactory implements ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent create(
        LegitimationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LegitimationActivitySubcomponentImpl(instance);
    }
  }

  private final class MainSettingsActivitySubcomponentFactory implements ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent create(
        MainSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainSettingsActivitySubcomponentImpl(instance);
    }
  }

  private final class SetVehicleBeaconsActivitySubcomponentFactory implements ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent create(
        SetVehicleBeaconsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SetVehicleBeaconsActivitySubcomponentImpl(instance);
    }
  }

  private final class ScanForBeaconsActivitySubcomponentFactory implements ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent create(
        ScanForBeaconsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScanForBeaconsActivitySubcomponentImpl(instance);
    }
  }

  private final class CalibrateBeaconActivitySubcomponentFactory implements ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent create(
        CalibrateBeaconActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CalibrateBeaconActivitySubcomponentImpl(instance);
    }
  }

  private final class TourStatisticActivitySubcomponentFactory implements ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent create(
        TourStatisticActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TourStatisticActivitySubcomponentImpl(instance);
    }
  }

  private final class ShowListActivitySubcomponentFactory implements ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent create(
        ShowListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ShowListActivitySubcomponentImpl(instance);
    }
  }

  private final class PrintCopyActivitySubcomponentFactory implements ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent create(
        PrintCopyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PrintCopyActivitySubcomponentImpl(instance);
    }
  }

  private final class SecureKeyActivitySubcomponentFactory implements ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent create(
        SecureKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SecureKeyActivitySubcomponentImpl(instance);
    }
  }

  private final class EmergencyKeyActivitySubcomponentFactory implements ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent create(
        EmergencyKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EmergencyKeyActivitySubcomponentImpl(instance);
    }
  }

  private final class ChangeSealActivitySubcomponentFactory implements ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent create(
        ChangeSealActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChangeSealActivitySubcomponentImpl(instance);
    }
  }

  private final class AddServiceTicketActivitySubcomponentFactory implements ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent create(
        AddServiceTicketActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddServiceTicketActivitySubcomponentImpl(instance);
    }
  }

  private final class EditReasonActivitySubcomponentFactory implements ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent create(
        EditReasonActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditReasonActivitySubcomponentImpl(instance);
    }
  }

  private final class SimpleEditActivitySubcomponentFactory implements ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent create(
        SimpleEditActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SimpleEditActivitySubcomponentImpl(instance);
    }
  }

  private final class EditMeasureActivitySubcomponentFactory implements ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent create(
        EditMeasureActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditMeasureActivitySubcomponentImpl(instance);
    }
  }

  private final class SecureKeyRecodeActivitySubcomponentFactory implements ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent create(
        SecureKeyRecodeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SecureKeyRecodeActivitySubcomponentImpl(instance);
    }
  }

  private final class UpdateNFCActivitySubcomponentFactory implements ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent create(
        UpdateNFCActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateNFCActivitySubcomponentImpl(instance);
    }
  }

  private final class DriverToNfcActivitySubcomponentFactory implements ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent create(
        DriverToNfcActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DriverToNfcActivitySubcomponentImpl(instance);
    }
  }

  private final class DriverLicenseDialogActivitySubcomponentFactory implements ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent create(
        DriverLicenseDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DriverLicenseDialogActivitySubcomponentImpl(instance);
    }
  }

  private final class TourLicenseDialogActivitySubcomponentFactory implements ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent create(
        TourLicenseDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TourLicenseDialogActivitySubcomponentImpl(instance);
    }
  }

  private final class ItkBaseSignatureActivitySubcomponentFactory implements ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent create(
        ItkBaseSignatureActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ItkBaseSignatureActivitySubcomponentImpl(instance);
    }
  }

  private final class RealPrintServiceSubcomponentFactory implements ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent.Factory {
    @Override
    public ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent create(
        RealPrintService instance) {
      Preconditions.checkNotNull(instance);
      return new RealPrintServiceSubcomponentImpl(instance);
    }
  }

  private final class UpdateServiceSubcomponentFactory implements ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent.Factory {
    @Override
    public ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent create(UpdateService instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateServiceSubcomponentImpl(instance);
    }
  }

  private final class RefreshServiceSubcomponentFactory implements ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent.Factory {
    @Override
    public ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent create(
        RefreshService instance) {
      Preconditions.checkNotNull(instance);
      return new RefreshServiceSubcomponentImpl(instance);
    }
  }

  // Per-MainActivity graph: adds five task providers bound to this activity on top of the
  // enclosing component's cached objects. The dispatching injector creates one for each
  // MainActivity it injects.
  private final class MainActivitySubcomponentImpl implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
    private Provider<MainActivity> mainActivityProvider;

    private Provider<LoginTask> provideLoginTaskProvider;

    private Provider<AuthenticationTask> provideAuthenticationTaskProvider;

    private Provider<PostLoginTask> providePostLoginTaskProvider;

    private Provider<RefreshTask> provideRefreshTaskProvider;

    private Provider<UpdateTask> provideUpdateTaskProvider;

    /**
     * Sets up the task providers straight away, so they are ready before inject hands them to the
     * activity.
     */
    private MainActivitySubcomponentImpl(MainActivityModule mainActivityModuleParam,
        MainActivity instance) {

      initialize(mainActivityModuleParam, instance);

    }

    /**
     * Each task provider stores the module, this activity's provider and the shared providers it
     * needs; none of them is wrapped in DoubleCheck.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityModule mainActivityModuleParam,
        final MainActivity instance) {
      // Wraps this activity so every task provider passes the same activity object to its module
      // method.
      this.mainActivityProvider = InstanceFactory.create(instance);
      // Login and authentication tasks need only the activity and the REST configuration;
      // post-login adds the tour manager.
      this.provideLoginTaskProvider = MainActivityModule_ProvideLoginTaskFactory.create(mainActivityModuleParam, mainActivityProvider, provideRestConfigProvider);
      this.provideAuthenticationTaskProvider = MainActivityModule_ProvideAuthenticationTaskFactory.create(mainActivityModuleParam, mainActivityProvider, provideRestConfigProvider);
      this.providePostLoginTaskProvider = MainActivityModule_ProvidePostLoginTaskFactory.create(mainActivityModuleParam, mainActivityProvider, provideRestConfigProvider, provideTourManagerProvider);
      // Refresh and update tasks take both REST objects and the tour manager; update is the only
      // task that also takes the logger helper.
      this.provideRefreshTaskProvider = MainActivityModule_ProvideRefreshTaskFactory.create(mainActivityModuleParam, mainActivityProvider, provideRestPathEntityRelationProvider, provideRestConfigProvider, provideTourManagerProvider);
      this.provideUpdateTaskProvider = MainActivityModule_ProvideUpdateTaskFactory.create(mainActivityModuleParam, mainActivityProvider, provideRestConfigProvider, provideRestPathEntityRelationProvider, provideTourManagerProvider, provideItkLoggerHelperProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Mixes values and providers: the tour manager, registration, database info, REST
     * configuration and session helper are resolved now, while the five task providers are handed
     * over unresolved, so the activity decides when to call get, and each get invokes the module
     * method again.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMTourManager(instance, provideTourManagerProvider.get());
      MainActivity_MembersInjector.injectMItkRegistration(instance, provideItkRegistrationProvider.get());
      MainActivity_MembersInjector.injectMDataBaseInfo(instance, provideDataBaseInfoProvider.get());
      MainActivity_MembersInjector.injectLoginTaskProvider(instance, provideLoginTaskProvider);
      MainActivity_MembersInjector.injectAuthenticationTaskProvider(instance, provideAuthenticationTaskProvider);
      MainActivity_MembersInjector.injectPostLoginTaskProvider(instance, providePostLoginTaskProvider);
      MainActivity_MembersInjector.injectRefreshTaskProvider(instance, provideRefreshTaskProvider);
      MainActivity_MembersInjector.injectUpdateTaskProvider(instance, provideUpdateTaskProvider);
      MainActivity_MembersInjector.injectRestConfig(instance, provideRestConfigProvider.get());
      MainActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  // Its inject sets nothing; the map entry still exists, so injecting this activity through the
  // dispatcher finds a factory instead of throwing.
  private final class ItkBaseButtonBarActivitySubcomponentImpl implements ActivityBuilder_BindItkBaseButtonBarActivity.ItkBaseButtonBarActivitySubcomponent {
    private ItkBaseButtonBarActivitySubcomponentImpl(ItkBaseButtonBarActivity instance) {

    }

    @Override
    public void inject(ItkBaseButtonBarActivity activity) {
    }
  }

  // Fills only the shared scanner; the scanning subclasses below call this same base-class
  // injector for the scanner before setting their own members.
  private final class ItkBaseScanActivitySubcomponentImpl implements ActivityBuilder_BindItkBaseScanActivity.ItkBaseScanActivitySubcomponent {
    private ItkBaseScanActivitySubcomponentImpl(ItkBaseScanActivity instance) {

    }

    @Override
    public void inject(ItkBaseScanActivity activity) {
      injectItkBaseScanActivity(activity);
    }

    private ItkBaseScanActivity injectItkBaseScanActivity(ItkBaseScanActivity instance) {
      ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, provideScannerMasterProvider.get());
      return instance;
    }
  }

  // Only the cached tour manager is set, as for the print copy and tour statistic screens.
  private final class PrintSearchActivitySubcomponentImpl implements ActivityBuilder_BindPrintSearchActivity.PrintSearchActivitySubcomponent {
    private PrintSearchActivitySubcomponentImpl(PrintSearchActivity instance) {

    }

    @Override
    public void inject(PrintSearchActivity activity) {
      injectPrintSearchActivity(activity);
    }

    private PrintSearchActivity injectPrintSearchActivity(PrintSearchActivity instance) {
      PrintSearchActivity_MembersInjector.injectMTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  // Receives both cached printer-side singletons plus the unscoped print thread provider.
  private final class PrinterSettingActivitySubcomponentImpl implements ActivityBuilder_BindPrinterSettingActivity.PrinterSettingActivitySubcomponent {
    private PrinterSettingActivitySubcomponentImpl(PrinterSettingActivity instance) {

    }

    @Override
    public void inject(PrinterSettingActivity activity) {
      injectPrinterSettingActivity(activity);
    }

    /**
     * The provider itself is injected, not a thread, so each get inside the activity runs the
     * module method again, while the tour manager and printout creator stay the shared cached
     * instances.
     */
    private PrinterSettingActivity injectPrinterSettingActivity(PrinterSettingActivity instance) {
      PrinterSettingActivity_MembersInjector.injectMTourManager(instance, provideTourManagerProvider.get());
      PrinterSettingActivity_MembersInjector.injectMTourPrintoutCreator(instance, provideTourPrintoutCreatorProvider.get());
      PrinterSettingActivity_MembersInjector.injectPrintThreadProvider(instance, providePrintThreadProvider);
      return instance;
    }
  }

  // The service ticket, detail and measure screens are wired identically: the shared Ticket and
  // the shared tour manager.
  private final class ServiceTicketActivitySubcomponentImpl implements ActivityBuilder_BindServiceTicketActivity.ServiceTicketActivitySubcomponent {
    private ServiceTicketActivitySubcomponentImpl(ServiceTicketActivity instance) {

    }

    @Override
    public void inject(ServiceTicketActivity activity) {
      injectServiceTicketActivity(activity);
    }

    /**
     * Ticket is set before the tour manager; both are cached, so the order changes only which
     * object is built first on a cold start, not which instances are set.
     */
    private ServiceTicketActivity injectServiceTicketActivity(ServiceTicketActivity instance) {
      ServiceTicketActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      ServiceTicketActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class ServiceTicketDetailActivitySubcomponentImpl implements ActivityBuilder_BindServiceTicketDetailActivity.ServiceTicketDetailActivitySubcomponent {
    private ServiceTicketDetailActivitySubcomponentImpl(ServiceTicketDetailActivity instance) {

    }

    @Override
    public void inject(ServiceTicketDetailActivity activity) {
      injectServiceTicketDetailActivity(activity);
    }

    private ServiceTicketDetailActivity injectServiceTicketDetailActivity(
        ServiceTicketDetailActivity instance) {
      ServiceTicketDetailActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      ServiceTicketDetailActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class ServiceTicketMeasureActivitySubcomponentImpl implements ActivityBuilder_BindServiceTicketMeasureActivity.ServiceTicketMeasureActivitySubcomponent {
    private ServiceTicketMeasureActivitySubcomponentImpl(ServiceTicketMeasureActivity instance) {

    }

    @Override
    public void inject(ServiceTicketMeasureActivity activity) {
      injectServiceTicketMeasureActivity(activity);
    }

    private ServiceTicketMeasureActivity injectServiceTicketMeasureActivity(
        ServiceTicketMeasureActivity instance) {
      ServiceTicketMeasureActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      ServiceTicketMeasureActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  // Its scanner is set through ScanActivity's own member injector rather than the base scan
  // activity's, but it receives the same cached scanner.
  private final class ScanActivitySubcomponentImpl implements ActivityBuilder_BindScanActivity.ScanActivitySubcomponent {
    private ScanActivitySubcomponentImpl(ScanActivity instance) {

    }

    @Override
    public void inject(ScanActivity activity) {
      injectScanActivity(activity);
    }

    private ScanActivity injectScanActivity(ScanActivity instance) {
      ScanActivity_MembersInjector.injectScanner(instance, provideScannerMasterProvider.get());
      return instance;
    }
  }

  private final class StopAcceptionActivitySubcomponentImpl implements ActivityBuilder_BindStopAcceptionActivity.StopAcceptionActivitySubcomponent {
    private StopAcceptionActivitySubcomponentImpl(StopAcceptionActivity instance) {

    }

    @Override
    public void inject(StopAcceptionActivity activity) {
      injectStopAcceptionActivity(activity);
    }

    /**
     * Base-class scanner first, then this activity's ticket and tour manager, matching the order
     * used for seal change and add service ticket.
     */
    private StopAcceptionActivity injectStopAcceptionActivity(StopAcceptionActivity instance) {
      ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, provideScannerMasterProvider.get());
      StopAcceptionActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      StopAcceptionActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class StopAcceptionPicturesActivitySubcomponentImpl implements ActivityBuilder_BindStopAcceptionPicturesActivity.StopAcceptionPicturesActivitySubcomponent {
    private StopAcceptionPicturesActivitySubcomponentImpl(StopAcceptionPicturesActivity instance) {

    }

    @Override
    public void inject(StopAcceptionPicturesActivity activity) {
      injectStopAcceptionPicturesActivity(activity);
    }

    /**
     * Sets the tour manager before the ticket, the reverse of the neighbouring screens; both are
     * cached, so the same two instances arrive either way.
     */
    private StopAcceptionPicturesActivity injectStopAcceptionPicturesActivity(
        StopAcceptionPicturesActivity instance) {
      StopAcceptionPicturesActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      StopAcceptionPicturesActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      return instance;
    }
  }

  private final class LegitimationActivitySubcomponentImpl implements ActivityBuilder_BindLegitimationActivity.LegitimationActivitySubcomponent {
    private LegitimationActivitySubcomponentImpl(LegitimationActivity instance) {

    }

    @Override
    public void inject(LegitimationActivity activity) {
      injectLegitimationActivity(activity);
    }

    /**
     * Gets the mobi session helper and a connector from getLogicAccessConnector, so each injection
     * triggers a separate module call for the connector.
     */
    private LegitimationActivity injectLegitimationActivity(LegitimationActivity instance) {
      LegitimationActivity_MembersInjector.injectMMobiSessionHelper(instance, provideMobiSessionHelperProvider.get());
      LegitimationActivity_MembersInjector.injectLogicAccessConnector(instance, getLogicAccessConnector());
      return instance;
    }
  }

  private final class MainSettingsActivitySubcomponentImpl implements ActivityBuilder_BindMainSettingsActivity.MainSettingsActivitySubcomponent {
    private MainSettingsActivitySubcomponentImpl(MainSettingsActivity instance) {

    }

    @Override
    public void inject(MainSettingsActivity activity) {
      injectMainSettingsActivity(activity);
    }

    /**
     * Four shared members: logger helper, database info, registration and the ITK session helper.
     */
    private MainSettingsActivity injectMainSettingsActivity(MainSettingsActivity instance) {
      MainSettingsActivity_MembersInjector.injectLoggerHelper(instance, provideItkLoggerHelperProvider.get());
      MainSettingsActivity_MembersInjector.injectMDataBaseInfo(instance, provideDataBaseInfoProvider.get());
      MainSettingsActivity_MembersInjector.injectMItkRegistration(instance, provideItkRegistrationProvider.get());
      MainSettingsActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  private final class SetVehicleBeaconsActivitySubcomponentImpl implements ActivityBuilder_BindSetVehicleBeaconsActivity.SetVehicleBeaconsActivitySubcomponent {
    private SetVehicleBeaconsActivitySubcomponentImpl(SetVehicleBeaconsActivity instance) {

    }

    @Override
    public void inject(SetVehicleBeaconsActivity activity) {
      injectSetVehicleBeaconsActivity(activity);
    }

    /**
     * Receives both REST objects, registration and the ITK session helper; the calibration screen
     * gets the same set minus the path relation.
     */
    private SetVehicleBeaconsActivity injectSetVehicleBeaconsActivity(
        SetVehicleBeaconsActivity instance) {
      SetVehicleBeaconsActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      SetVehicleBeaconsActivity_MembersInjector.injectItkRegistration(instance, provideItkRegistrationProvider.get());
      SetVehicleBeaconsActivity_MembersInjector.injectRestConfig(instance, provideRestConfigProvider.get());
      SetVehicleBeaconsActivity_MembersInjector.injectRestPathEntityRelation(instance, provideRestPathEntityRelationProvider.get());
      return instance;
    }
  }

  private final class ScanForBeaconsActivitySubcomponentImpl implements ActivityBuilder_BindScanForBeaconsActivity.ScanForBeaconsActivitySubcomponent {
    private ScanForBeaconsActivitySubcomponentImpl(ScanForBeaconsActivity instance) {

    }

    @Override
    public void inject(ScanForBeaconsActivity activity) {
      injectScanForBeaconsActivity(activity);
    }

    /**
     * Only the ITK session helper is set.
     */
    private ScanForBeaconsActivity injectScanForBeaconsActivity(ScanForBeaconsActivity instance) {
      ScanForBeaconsActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  private final class CalibrateBeaconActivitySubcomponentImpl implements ActivityBuilder_BindCalibrateBeaconActivity.CalibrateBeaconActivitySubcomponent {
    private CalibrateBeaconActivitySubcomponentImpl(CalibrateBeaconActivity instance) {

    }

    @Override
    public void inject(CalibrateBeaconActivity activity) {
      injectCalibrateBeaconActivity(activity);
    }

    /**
     * Session helper, registration and REST configuration, all cached, so they are the same
     * objects the beacon setup screen receives.
     */
    private CalibrateBeaconActivity injectCalibrateBeaconActivity(CalibrateBeaconActivity instance) {
      CalibrateBeaconActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      CalibrateBeaconActivity_MembersInjector.injectItkRegistration(instance, provideItkRegistrationProvider.get());
      CalibrateBeaconActivity_MembersInjector.injectRestConfig(instance, provideRestConfigProvider.get());
      return instance;
    }
  }

  private final class TourStatisticActivitySubcomponentImpl implements ActivityBuilder_BindTourStatisticActivity.TourStatisticActivitySubcomponent {
    private TourStatisticActivitySubcomponentImpl(TourStatisticActivity instance) {

    }

    @Override
    public void inject(TourStatisticActivity activity) {
      injectTourStatisticActivity(activity);
    }

    /**
     * Only the tour manager, through this activity's own setter injector.
     */
    private TourStatisticActivity injectTourStatisticActivity(TourStatisticActivity instance) {
      TourStatisticActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class ShowListActivitySubcomponentImpl implements ActivityBuilder_BindShowListActivity.ShowListActivitySubcomponent {
    private ShowListActivitySubcomponentImpl(ShowListActivity instance) {

    }

    @Override
    public void inject(ShowListActivity activity) {
      injectShowListActivity(activity);
    }

    /**
     * Tour manager and Ticket, both cached instances shared with the ticket screens.
     */
    private ShowListActivity injectShowListActivity(ShowListActivity instance) {
      ShowListActivity_MembersInjector.injectMTourManager(instance, provideTourManagerProvider.get());
      ShowListActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      return instance;
    }
  }

  private final class PrintCopyActivitySubcomponentImpl implements ActivityBuilder_BindPrintcopyActivity.PrintCopyActivitySubcomponent {
    private PrintCopyActivitySubcomponentImpl(PrintCopyActivity instance) {

    }

    @Override
    public void inject(PrintCopyActivity activity) {
      injectPrintCopyActivity(activity);
    }

    /**
     * Only the tour manager is set.
     */
    private PrintCopyActivity injectPrintCopyActivity(PrintCopyActivity instance) {
      PrintCopyActivity_MembersInjector.injectMTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class SecureKeyActivitySubcomponentImpl implements ActivityBuilder_BindSecureKeyActivity.SecureKeyActivitySubcomponent {
    private SecureKeyActivitySubcomponentImpl(SecureKeyActivity instance) {

    }

    @Override
    public void inject(SecureKeyActivity activity) {
      injectSecureKeyActivity(activity);
    }

    /**
     * Both members are declared on the secure-key base activity, so that class's injector fills
     * them; the key recode screen further down is filled by the same two calls.
     */
    private SecureKeyActivity injectSecureKeyActivity(SecureKeyActivity instance) {
      SecureKeyBaseActivity_MembersInjector.injectLogicAccessConnector(instance, getLogicAccessConnector());
      SecureKeyBaseActivity_MembersInjector.injectMMobiSessionHelper(instance, provideMobiSessionHelperProvider.get());
      return instance;
    }
  }

  private final class EmergencyKeyActivitySubcomponentImpl implements ActivityBuilder_BindEmergencyKeyActivity.EmergencyKeyActivitySubcomponent {
    private EmergencyKeyActivitySubcomponentImpl(EmergencyKeyActivity instance) {

    }

    @Override
    public void inject(EmergencyKeyActivity activity) {
      injectEmergencyKeyActivity(activity);
    }

    /**
     * Only the mobi session helper; unlike the other key screens it receives no connector.
     */
    private EmergencyKeyActivity injectEmergencyKeyActivity(EmergencyKeyActivity instance) {
      EmergencyKeyActivity_MembersInjector.injectMMobiSessionHelper(instance, provideMobiSessionHelperProvider.get());
      return instance;
    }
  }

  private final class ChangeSealActivitySubcomponentImpl implements ActivityBuilder_BindChangeSealActivity.ChangeSealActivitySubcomponent {
    private ChangeSealActivitySubcomponentImpl(ChangeSealActivity instance) {

    }

    @Override
    public void inject(ChangeSealActivity activity) {
      injectChangeSealActivity(activity);
    }

    /**
     * Base-class scanner first, then the shared ticket and tour manager through this activity's
     * own injector.
     */
    private ChangeSealActivity injectChangeSealActivity(ChangeSealActivity instance) {
      ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, provideScannerMasterProvider.get());
      ChangeSealActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      ChangeSealActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class AddServiceTicketActivitySubcomponentImpl implements ActivityBuilder_BindAddServiceTicketActivity.AddServiceTicketActivitySubcomponent {
    private AddServiceTicketActivitySubcomponentImpl(AddServiceTicketActivity instance) {

    }

    @Override
    public void inject(AddServiceTicketActivity activity) {
      injectAddServiceTicketActivity(activity);
    }

    /**
     * The scanner from the base scan activity, then REST configuration, ticket and tour manager;
     * it is the only scanning screen that also receives the REST configuration.
     */
    private AddServiceTicketActivity injectAddServiceTicketActivity(
        AddServiceTicketActivity instance) {
      ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, provideScannerMasterProvider.get());
      AddServiceTicketActivity_MembersInjector.injectRestConfig(instance, provideRestConfigProvider.get());
      AddServiceTicketActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      AddServiceTicketActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class EditReasonActivitySubcomponentImpl implements ActivityBuilder_BindEditReasonActivity.EditReasonActivitySubcomponent {
    private EditReasonActivitySubcomponentImpl(EditReasonActivity instance) {

    }

    @Override
    public void inject(EditReasonActivity activity) {
      injectEditReasonActivity(activity);
    }

    /**
     * Only the shared Ticket; this screen receives no tour manager.
     */
    private EditReasonActivity injectEditReasonActivity(EditReasonActivity instance) {
      EditReasonActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      return instance;
    }
  }

  // Its inject sets nothing; the factory entry exists so that dispatching injection of this
  // activity succeeds.
  private final class SimpleEditActivitySubcomponentImpl implements ActivityBuilder_BindSimpleEditActivity.SimpleEditActivitySubcomponent {
    private SimpleEditActivitySubcomponentImpl(SimpleEditActivity instance) {

    }

    @Override
    public void inject(SimpleEditActivity activity) {
    }
  }

  private final class EditMeasureActivitySubcomponentImpl implements ActivityBuilder_BindEditMeasureActivity.EditMeasureActivitySubcomponent {
    private EditMeasureActivitySubcomponentImpl(EditMeasureActivity instance) {

    }

    @Override
    public void inject(EditMeasureActivity activity) {
      injectEditMeasureActivity(activity);
    }

    /**
     * Ticket and tour manager, the same cached pair used by the other ticket screens.
     */
    private EditMeasureActivity injectEditMeasureActivity(EditMeasureActivity instance) {
      EditMeasureActivity_MembersInjector.injectSetmTicket(instance, provideTicketProvider.get());
      EditMeasureActivity_MembersInjector.injectSetmTourManager(instance, provideTourManagerProvider.get());
      return instance;
    }
  }

  private final class SecureKeyRecodeActivitySubcomponentImpl implements ActivityBuilder_BindSecureKeyRecodeActivity.SecureKeyRecodeActivitySubcomponent {
    private SecureKeyRecodeActivitySubcomponentImpl(SecureKeyRecodeActivity instance) {

    }

    @Override
    public void inject(SecureKeyRecodeActivity activity) {
      injectSecureKeyRecodeActivity(activity);
    }

    /**
     * Calls getLogicAccessConnector again, so this screen's connector comes from its own module
     * call while sharing the one Ticket.
     */
    private SecureKeyRecodeActivity injectSecureKeyRecodeActivity(
        SecureKeyRecodeActivity instance) {
      SecureKeyBaseActivity_MembersInjector.injectLogicAccessConnector(instance, getLogicAccessConnector());
      SecureKeyBaseActivity_MembersInjector.injectMMobiSessionHelper(instance, provideMobiSessionHelperProvider.get());
      return instance;
    }
  }

  private final class UpdateNFCActivitySubcomponentImpl implements ActivityBuilder_BindUpdateNFCActivity.UpdateNFCActivitySubcomponent {
    private UpdateNFCActivitySubcomponentImpl(UpdateNFCActivity instance) {

    }

    @Override
    public void inject(UpdateNFCActivity activity) {
      injectUpdateNFCActivity(activity);
    }

    /**
     * Only the mobi session helper is set.
     */
    private UpdateNFCActivity injectUpdateNFCActivity(UpdateNFCActivity instance) {
      UpdateNFCActivity_MembersInjector.injectMMobiSessionHelper(instance, provideMobiSessionHelperProvider.get());
      return instance;
    }
  }

  private final class DriverToNfcActivitySubcomponentImpl implements ActivityBuilder_BindDriverToNfcActivity.DriverToNfcActivitySubcomponent {
    private DriverToNfcActivitySubcomponentImpl(DriverToNfcActivity instance) {

    }

    @Override
    public void inject(DriverToNfcActivity activity) {
      injectDriverToNfcActivity(activity);
    }

    private DriverToNfcActivity injectDriverToNfcActivity(DriverToNfcActivity instance) {
      // The scanner is declared in the base scan activity, so that class's injector fills it.
      ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, provideScannerMasterProvider.get());
      // Registration and the ITK session helper come from this activity's own injector, after the
      // base-class scanner.
      DriverToNfcActivity_MembersInjector.injectMItkRegistration(instance, provideItkRegistrationProvider.get());
      DriverToNfcActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  private final class DriverLicenseDialogActivitySubcomponentImpl implements ActivityBuilder_BindDriverLicenseDialogActivity.DriverLicenseDialogActivitySubcomponent {
    private DriverLicenseDialogActivitySubcomponentImpl(DriverLicenseDialogActivity instance) {

    }

    @Override
    public void inject(DriverLicenseDialogActivity activity) {
      injectDriverLicenseDialogActivity(activity);
    }

    private DriverLicenseDialogActivity injectDriverLicenseDialogActivity(
        DriverLicenseDialogActivity instance) {
      // Both members are declared on the licence base activity, so that base class's injector
      // fills them. TourLicenseDialogActivity is wired the same way.
      ItkBaseLicenseActivity_MembersInjector.injectRestConfig(instance, provideRestConfigProvider.get());
      ItkBaseLicenseActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  private final class TourLicenseDialogActivitySubcomponentImpl implements ActivityBuilder_BindTourLicenseDialogActivity.TourLicenseDialogActivitySubcomponent {
    private TourLicenseDialogActivitySubcomponentImpl(TourLicenseDialogActivity instance) {

    }

    @Override
    public void inject(TourLicenseDialogActivity activity) {
      injectTourLicenseDialogActivity(activity);
    }

    private TourLicenseDialogActivity injectTourLicenseDialogActivity(
        TourLicenseDialogActivity instance) {
      ItkBaseLicenseActivity_MembersInjector.injectRestConfig(instance, provideRestConfigProvider.get());
      ItkBaseLicenseActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  private final class ItkBaseSignatureActivitySubcomponentImpl implements ActivityBuilder_BindItkBaseSignatureActivity.ItkBaseSignatureActivitySubcomponent {
    private ItkBaseSignatureActivitySubcomponentImpl(ItkBaseSignatureActivity instance) {

    }

    @Override
    public void inject(ItkBaseSignatureActivity activity) {
      injectItkBaseSignatureActivity(activity);
    }

    /**
     * Only the ITK session helper, through the signature activity's own injector.
     */
    private ItkBaseSignatureActivity injectItkBaseSignatureActivity(
        ItkBaseSignatureActivity instance) {
      ItkBaseSignatureActivity_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      return instance;
    }
  }

  // The only service that receives printer objects; both come from cached providers shared with
  // nothing else here.
  private final class RealPrintServiceSubcomponentImpl implements ServiceBuilder_BindRealPrintService.RealPrintServiceSubcomponent {
    private RealPrintServiceSubcomponentImpl(RealPrintService instance) {

    }

    @Override
    public void inject(RealPrintService service) {
      injectRealPrintService(service);
    }

    /**
     * Printer data is built from the tour manager on first use; the printer master needs only the
     * module.
     */
    private RealPrintService injectRealPrintService(RealPrintService instance) {
      RealPrintService_MembersInjector.injectMPrinterData(instance, providePrinterDataProvider.get());
      RealPrintService_MembersInjector.injectMPrinterMaster(instance, providePrinterMasterProvider.get());
      return instance;
    }
  }

  private final class UpdateServiceSubcomponentImpl implements ServiceBuilder_BindUpdateService.UpdateServiceSubcomponent {
    private UpdateServiceSubcomponentImpl(UpdateService instance) {

    }

    @Override
    public void inject(UpdateService service) {
      injectUpdateService(service);
    }

    /**
     * Six cached members: logger helper, ITK session helper, tour manager, both REST objects and
     * database info.
     */
    private UpdateService injectUpdateService(UpdateService instance) {
      UpdateService_MembersInjector.injectLoggerHelper(instance, provideItkLoggerHelperProvider.get());
      UpdateService_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      UpdateService_MembersInjector.injectSetTourManager(instance, provideTourManagerProvider.get());
      UpdateService_MembersInjector.injectSetRestPathEntityRelation(instance, provideRestPathEntityRelationProvider.get());
      UpdateService_MembersInjector.injectSetRestConfig(instance, provideRestConfigProvider.get());
      UpdateService_MembersInjector.injectSetDataBaseInfo(instance, provideDataBaseInfoProvider.get());
      return instance;
    }
  }

  private final class RefreshServiceSubcomponentImpl implements ServiceBuilder_BindRefreshService.RefreshServiceSubcomponent {
    private RefreshServiceSubcomponentImpl(RefreshService instance) {

    }

    @Override
    public void inject(RefreshService service) {
      injectRefreshService(service);
    }

    /**
     * Receives exactly the same six objects as UpdateService, in the same order, so both services
     * work against the same tour manager, configuration and database info.
     */
    private RefreshService injectRefreshService(RefreshService instance) {
      RefreshService_MembersInjector.injectLoggerHelper(instance, provideItkLoggerHelperProvider.get());
      RefreshService_MembersInjector.injectItkSessionHelper(instance, provideItkSessionHelperProvider.get());
      RefreshService_MembersInjector.injectSetTourManager(instance, provideTourManagerProvider.get());
      RefreshService_MembersInjector.injectSetRestPathEntityRelation(instance, provideRestPathEntityRelationProvider.get());
      RefreshService_MembersInjector.injectSetRestConfig(instance, provideRestConfigProvider.get());
      RefreshService_MembersInjector.injectSetDataBaseInfo(instance, provideDataBaseInfoProvider.get());
      return instance;
    }
  }
}
