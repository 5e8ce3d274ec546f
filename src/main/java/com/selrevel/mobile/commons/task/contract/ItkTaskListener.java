package com.selrevel.mobile.commons.task.contract;

import android.content.DialogInterface;

import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner;

import java.util.UUID;

/**
 * Interface implemented by Activities, managing Tasks
 *
 */
public interface ItkTaskListener extends AndroidResourceReasoner {


    /**
     * Set the session guid
     *
     * @param guid
     */
    void setmSessionGuid(UUID guid);

    /**
     * Perform menu invalidation.
     */
    void invalidateOptionsMenu();

    /**
     * Show error message
     *
     * @param errorMessage
     * @param optionalOnClickListener
     */
    void showErrorMessage(int errorMessage, DialogInterface.OnClickListener... optionalOnClickListener);

    /**
     * Show a custom error message
     *
     * @param errorObject
     * @param optionalOnClickListener
     */
    void showErrorMessage(DefaultResponse errorObject, DialogInterface.OnClickListener... optionalOnClickListener);


}
