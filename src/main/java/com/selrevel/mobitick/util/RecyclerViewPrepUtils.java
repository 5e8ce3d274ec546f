/*
 * Fills display fields on staff entities in place. Logged-in staff whose driver record the
 * TourManager finds by guid get a driver number, a service card number and a bitmap decoded from
 * the Base64 picture. All other staff have those fields cleared.
 */
package com.selrevel.mobitick.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.selrevel.mobile.commons.data.db.model.DriverEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.logging.ItkLogger;
import com.selrevel.mobitick.data.TourManager;

import java.util.List;

public class RecyclerViewPrepUtils {

    /**
     * The private constructor means the class offers only static helpers and cannot be
     * instantiated.
     */
    private RecyclerViewPrepUtils() {
    }

    private static ItkLogger logger = ItkLogger.getInstance();

    public static void augmentStaffWithNoAndPictures(List<StaffEntity> listToAugment, TourManager manager) {
        for ( StaffEntity staffEntity : listToAugment) {
            if(staffEntity.isLoggedIn()){
                DriverEntity driver = manager.getDriverEntity(staffEntity.getDriverguid());
                if(driver != null){
                    staffEntity.setDriverNo(driver.getDriverno());
                    staffEntity.setServicecardno(driver.getServicecardno());
                    Bitmap toUse = null;
                    if (driver.getDriverpicture() != null){
                        try {
                            // Drops everything up to the first comma, such as a data-URI prefix;
                            // with no comma, indexOf gives -1, so the whole string is decoded.
                            String base64EncodedImage = driver.getDriverpicture().substring(driver.getDriverpicture().indexOf(",") + 1);
                            byte[] bitmapAsByteArray = Base64.decode(base64EncodedImage, Base64.DEFAULT);
                            // decodeByteArray returns null for bytes it cannot decode, so toUse
                            // may stay null without an exception being thrown.
                            toUse = BitmapFactory.decodeByteArray(bitmapAsByteArray, 0, bitmapAsByteArray.length);
                        } catch (Exception e) {
                            logger.w("mobiTour", String.format("base64 decoding failed due to: %s", e.getMessage()));
                        }
                    }
                    staffEntity.setDriverPicture(toUse);
                } else {
                    // Fields are reset rather than left alone, so values set by an earlier call do
                    // not linger on a reused entity.
                    staffEntity.setDriverNo(null);
                    staffEntity.setServicecardno(null);
                    staffEntity.setDriverPicture(null);
                }
            }else {
                staffEntity.setDriverNo(null);
                staffEntity.setServicecardno(null);
                staffEntity.setDriverPicture(null);
            }
        }
    }
}
