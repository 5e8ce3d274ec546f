/*
 * Callback contract extending ItkTaskListener, with one method that receives a TourinstanceEntity
 * and one that takes no arguments.
 */
package com.selrevel.mobitick.task.contract;

import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.task.contract.ItkTaskListener;

public interface PostLoginTaskListener extends ItkTaskListener {

    void doAfterPostLogin(TourinstanceEntity tourinstance);

    void showLoginFragment();
}
