/*
 * Dagger members injector for DriverToNfcActivity: create or the constructor takes three
 * providers, and injectMembers pulls one instance from each and assigns it. The scanner goes
 * through the base activity's injector, while the registration and session helper are written
 * straight into the activity's package-visible fields by the two static methods.
 */
package com.selrevel.mobile.commons.activity;

import com.selrevel.device.scanner.ScannerMaster;
import com.selrevel.mobile.commons.helper.ItkSessionHelper;
import com.selrevel.mobile.commons.registration.ItkRegistration;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DriverToNfcActivity_MembersInjector
    implements MembersInjector<DriverToNfcActivity> {

  private final Provider<ScannerMaster> scannerProvider;

  public DriverToNfcActivity_MembersInjector(Provider<ScannerMaster> scannerProvider,
                                             Provider<ItkRegistration> itkRegistrationProvider, Provider<ItkSessionHelper> itkSessionHelperProvider) {
      this.scannerProvider = scannerProvider;
      this.mItkRegistrationProvider = itkRegistrationProvider;
      this.itkSessionHelperProvider = itkSessionHelperProvider;
  }

  public static MembersInjector<DriverToNfcActivity> create(Provider<ScannerMaster> scannerProvider,
                                                            Provider<ItkRegistration> itkRegistrationProvider,
                                                            Provider<ItkSessionHelper> itkSessionHelperProvider) {
    return new DriverToNfcActivity_MembersInjector(scannerProvider, itkRegistrationProvider, itkSessionHelperProvider);
  }

  private final Provider<ItkRegistration> mItkRegistrationProvider;
  private final Provider<ItkSessionHelper> itkSessionHelperProvider;
  @Override
  public void injectMembers(DriverToNfcActivity instance) {
    // The base-class scanner is set first, then the two fields this activity declares; each
    // provider's get is called once per injection.
    ItkBaseScanActivity_MembersInjector.injectSetScanner(instance, scannerProvider.get());
    injectMItkRegistration(instance, mItkRegistrationProvider.get());
    injectItkSessionHelper(instance, itkSessionHelperProvider.get());
  }
  /**
   * Writes the field directly with no check, so a null argument is stored as is.
   */
  public static void injectMItkRegistration(DriverToNfcActivity instance, ItkRegistration itkRegistration){
      instance.mItkRegistration = itkRegistration;
  }
  public static void injectItkSessionHelper(DriverToNfcActivity instance, ItkSessionHelper helper){
        instance.itkSessionHelper = helper;
    }

}
