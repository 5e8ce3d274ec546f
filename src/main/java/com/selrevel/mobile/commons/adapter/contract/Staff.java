/*
 * Read-only view of a staff member: name, identifying numbers, picture and whether they are logged
 * in.
 */
package com.selrevel.mobile.commons.adapter.contract;

import android.graphics.Bitmap;

public interface Staff {

    Long getId();
    String getDrivername();
    String getDriverNo();
    String getServicecardno();
    Bitmap getDriverPicture();
    boolean isLoggedIn();

}
