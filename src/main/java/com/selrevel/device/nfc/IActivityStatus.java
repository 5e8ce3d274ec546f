/*
 * Reports whether an activity is resumed and exposes that Activity instance.
 */
package com.selrevel.device.nfc;

import android.app.Activity;

public interface IActivityStatus {
    boolean isActivityResumed();
    Activity getActivity();
}
