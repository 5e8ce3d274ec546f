/*
 * Callback contract combining ItkTaskListener and SpinningWheelDisplayable, with two
 * doAfterRefresh overloads, one taking an Integer pair shaped like the one
 * RefreshUtils.updateIncomings returns.
 */
package com.selrevel.mobitick.task.contract;

import android.util.Pair;

import com.selrevel.mobile.commons.activity.contract.SpinningWheelDisplayable;
import com.selrevel.mobile.commons.task.contract.ItkTaskListener;

public interface RefreshTaskListener extends ItkTaskListener, SpinningWheelDisplayable {

    void doAfterRefresh(Pair<Integer, Integer> result);
    void doAfterRefresh();

}
