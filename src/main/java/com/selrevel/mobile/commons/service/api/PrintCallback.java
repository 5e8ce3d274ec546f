/*
 * Callback pair that reports when a print job starts, by service id, and when it finishes with a
 * result.
 */
package com.selrevel.mobile.commons.service.api;

import com.selrevel.device.contract.Base;

/**
 * Interface necessary for printing
 *
 */
public interface PrintCallback {

    void printFinished(Base.Result result, boolean finishActivty);

    void printStarted(Long printServiceId);
}
