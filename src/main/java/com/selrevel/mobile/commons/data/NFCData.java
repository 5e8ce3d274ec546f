/*
 * Carries data for an NFC license in one of two shapes, chosen by the constructor. One shape holds
 * driver identity fields and the other holds tour license fields, and both store the license type.
 * Fields that the chosen constructor does not set stay null unless a setter fills them later.
 */
package com.selrevel.mobile.commons.data;

import com.selrevel.mobile.commons.enumeration.NFCLicenseType;

public class NFCData {

    /**
     * The fields are package-private, so code in this package can read them directly as well as
     * through the accessors.
     */
    String nfcGuid;
    String driverId;
    String driverShortKey;
    String driverCardId;
    String tourLicense;
    String ccGln;
    String tourShortKey;
    NFCLicenseType nfcLicenseType;

    /**
     * Builds the driver shape and leaves tourLicense, ccGln and tourShortKey null.
     */
    public NFCData(String driverId, String nfcGuid, String driverShortKey, String driverCardId, NFCLicenseType nfcLicenseType) {
        this.driverId = driverId;
        this.nfcGuid = nfcGuid;
        this.driverShortKey = driverShortKey;
        this.driverCardId = driverCardId;
        this.nfcLicenseType = nfcLicenseType;
    }

    /**
     * Builds the tour shape and leaves nfcGuid, driverId, driverShortKey and driverCardId null.
     */
    public NFCData(String tourLicense, String ccGln, String tourShortKey, NFCLicenseType nfcLicenseType) {
        this.tourLicense = tourLicense;
        this.ccGln = ccGln;
        this.tourShortKey = tourShortKey;
        this.nfcLicenseType = nfcLicenseType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getNfcGuid() {
        return nfcGuid;
    }

    public void setNfcGuid(String nfcGuid) {
        this.nfcGuid = nfcGuid;
    }

    public String getDriverShortKey() {
        return driverShortKey;
    }

    public void setDriverShortKey(String driverShortKey) {
        this.driverShortKey = driverShortKey;
    }

    public String getDriverCardId() {
        return driverCardId;
    }

    public void setDriverCardId(String driverCardId) {
        this.driverCardId = driverCardId;
    }

    public String getTourLicense() {
        return tourLicense;
    }

    public void setTourLicense(String tourLicense) {
        this.tourLicense = tourLicense;
    }

    public String getCcGln() {
        return ccGln;
    }

    public void setCcGln(String ccGln) {
        this.ccGln = ccGln;
    }

    public String getTourShortKey() {
        return tourShortKey;
    }

    public void setTourShortKey(String tourShortKey) {
        this.tourShortKey = tourShortKey;
    }

    public void setNfcLicenseType(NFCLicenseType nfcLicenseType) {
        this.nfcLicenseType = nfcLicenseType;
    }
}
