/*
 * Sets up the license-reading base activity for driver licenses: after the base onCreate, startup
 * receives four record paths, and the parameter key and REST path come from string resources. Tag
 * reads are passed on marked as DRIVER, and improper reads are ignored.
 */
package com.selrevel.mobile.commons.activity;

import android.os.Bundle;

import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.enumeration.NFCLicenseType;

import java.util.ArrayList;

public class DriverLicenseDialogActivity extends ItkBaseLicenseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.startup(new String[] { "alvara/driver", "alvara/did", "alvara/dsk", "alvara/cid" } );
        paramValueKey = getString(R.string.pv_driver_license);
        restPath = getString(R.string.driver_license_path);
    }

    @Override
    public void newTagRead(ArrayList<NFCRecord> records, String tagId) {
        super.newTagRead(records, tagId, NFCLicenseType.DRIVER);
    }

    @Override
    public void improperTagRead(final boolean wrongVehicle) {
    }
}
