/*
 * Passes each new intent to the NFC layer after the base class has handled it, and leaves the
 * listener callbacks to subclasses.
 */
package com.selrevel.mobile.commons.activity;

import android.content.Intent;

import com.selrevel.device.nfc.NFC;
import com.selrevel.device.nfc.NFCListener;

public abstract class ItkBaseNFCActivity extends ItkBaseButtonBarActivity implements NFCListener {


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NFC.intentReceived(intent);
    }

}
