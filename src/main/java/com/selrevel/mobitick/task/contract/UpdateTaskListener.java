/*
 * Callback contract combining ItkTaskListener and SpinningWheelDisplayable, with a single
 * no-argument completion method.
 */
package com.selrevel.mobitick.task.contract;

import com.selrevel.mobile.commons.activity.contract.SpinningWheelDisplayable;
import com.selrevel.mobile.commons.task.contract.ItkTaskListener;

public interface UpdateTaskListener extends ItkTaskListener,SpinningWheelDisplayable {

    void doAfterUpdate();

}
