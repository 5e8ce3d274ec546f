/*
 * Builds NFCData from a list of NFC records by picking out each record's content by its MIME type,
 * and fills an existing NFCData from a map keyed by the same MIME strings. The two retrieve
 * methods handle driver records and tour records respectively, while mapNFCData picks which
 * setters to call from the license type.
 */
package com.selrevel.mobile.commons.util;

import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.data.NFCData;
import com.selrevel.mobile.commons.enumeration.NFCLicenseType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Provides NFC data utilities
 */
public class NFCUtils {

    //Alvara stuff
    public static final String MIME_LICENSE_DRIVER = "alvara/driver";
    public static final String MIME_LICENSE_TOUR = "alvara/tour";

    public static final String MIME_CARD_ID = "alvara/cid";
    public static final String MIME_DRIVER_ID = "alvara/did";
    public static final String MIME_DRIVER_SK = "alvara/dsk";

    public static final String MIME_TOUR_SK = "alvara/tsk";
    public static final String MIME_TOUR_CC = "alvara/ccgln";

    /**
     * Records whose MIME type matches none of the four constants are skipped. If a type occurs
     * more than once, the last record wins, and a missing type leaves an empty string. A record
     * with a null MIME type makes the string switch throw NullPointerException.
     */
    public static NFCData retrieveDriverLicenseData(ArrayList<NFCRecord> nfcData) {
        String driverId = "", driverLicense = "", driverShortKey = "", driverCardId = "";
        NFCData data;

        for (NFCRecord entry : nfcData) {
            switch (entry.getMimeType()) {

                case MIME_DRIVER_ID:
                    driverId = entry.getContent();
                    break;
                case MIME_LICENSE_DRIVER:
                    driverLicense = entry.getContent();
                    break;
                case MIME_DRIVER_SK:
                    driverShortKey = entry.getContent();
                    break;
                case MIME_CARD_ID:
                    driverCardId = entry.getContent();
                    break;
            }
        }

        data = new NFCData(driverId, driverLicense, driverShortKey, driverCardId, NFCLicenseType.DRIVER);

        return data;
    }

    /**
     * Works like the driver variant, but for the three tour types. For example, records for tour
     * and ccgln with none for tsk leave tourSk as an empty string.
     */
    public static NFCData retrieveTourLicenseData(ArrayList<NFCRecord> nfcData) {
        String tourLicense = "", ccGln = "", tourSk = "";
        NFCData data;

        for (NFCRecord entry : nfcData) {
            switch (entry.getMimeType()) {
                case MIME_LICENSE_TOUR:
                    tourLicense = entry.getContent();
                    break;
                case MIME_TOUR_CC:
                    ccGln = entry.getContent();
                    break;
                case MIME_TOUR_SK:
                    tourSk = entry.getContent();
                    break;

            }
        }

        data = new NFCData(tourLicense, ccGln, tourSk, NFCLicenseType.TOUR);

        return data;
    }

    /**
     * Changes and returns the object passed in. Keys missing from the appendix are set as null,
     * because HashMap.get returns null for them. For a driver, the license entry is stored through
     * setNfcGuid.
     */
    public static NFCData mapNFCData(NFCData nfcData, HashMap<String, String> appendix, NFCLicenseType licenseType) {
        switch (licenseType) {
            case DRIVER:
                nfcData.setDriverCardId(appendix.get(MIME_CARD_ID));
                nfcData.setNfcGuid(appendix.get(MIME_LICENSE_DRIVER));
                nfcData.setDriverId(appendix.get(MIME_DRIVER_ID));
                nfcData.setDriverShortKey(appendix.get(MIME_DRIVER_SK));
                break;
            case TOUR:
                nfcData.setTourLicense(appendix.get(MIME_LICENSE_TOUR));
                nfcData.setCcGln(appendix.get(MIME_TOUR_CC));
                nfcData.setTourShortKey(appendix.get(MIME_TOUR_SK));
                break;
            default:
                break;
        }
        return nfcData;
    }

}
