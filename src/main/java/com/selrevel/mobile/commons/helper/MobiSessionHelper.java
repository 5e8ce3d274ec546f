/*
 * Session helper built on a MobiManager, which it passes up as the syncing data manager for all
 * reset routines and also keeps under its own type for callers of getmMobiManager().
 */
package com.selrevel.mobile.commons.helper;

import android.content.Context;

import com.selrevel.mobile.commons.data.MobiManager;
import com.selrevel.mobile.commons.helper.model.ResetAppData;

import javax.inject.Inject;

public class MobiSessionHelper extends ItkSessionHelper{

    private MobiManager mMobiManager;

    @Inject
    public MobiSessionHelper(Context context, MobiManager mobiManager, ResetAppData resetAppData) {
        super(context, mobiManager, resetAppData);
        mMobiManager = mobiManager;
    }

    public MobiManager getmMobiManager() {
        return mMobiManager;
    }
}
