package com.selrevel.mobile.commons.activity;

import android.os.Bundle;

import com.selrevel.device.nfc.NFCRecord;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.enumeration.NFCLicenseType;

import java.util.ArrayList;

/**
 * License dialog that reads the tour license from an NFC tag.
 */
public class TourLicenseDialogActivity extends ItkBaseLicenseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // NFC record types handled by this dialog
        super.startup(new String[]{"alvara/tour", "alvara/ccgln", "alvara/tsk"});

        // These fill base-class fields with the tour license parameter key and REST path.
        paramValueKey = getString(R.string.pv_tour_license);
        restPath = getString(R.string.tour_license_path);
    }

    @Override
    public void newTagRead(final ArrayList<NFCRecord> nfcRecords, final String hexTagCode) {
        // base class do the work
        super.newTagRead(nfcRecords, hexTagCode, NFCLicenseType.TOUR);
    }

    /**
     * Improper reads are ignored here, without any message.
     */
    @Override
    public void improperTagRead(final boolean debug) {
        // nothing to do...
    }
}
