/*
 * Sends outgoing tour data to the server in the background and reports back to an
 * UpdateTaskListener. doInBackground passes the outgoing list, base URI and the shared
 * responseList to UpdateUtils.updateOutgoings and returns the updated count. onPostExecute hides
 * the spinner, optionally calls doAfterUpdate, and then shows the first queued error. The
 * doRefresh flag, fixed at construction, decides whether the after-update callback runs.
 */
package com.selrevel.mobitick.task;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory;
import com.selrevel.mobile.commons.logging.ItkLoggerHelper;
import com.selrevel.mobile.commons.task.ItkAsyncTask;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.contract.UpdateTaskListener;
import com.selrevel.mobitick.util.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UpdateTask extends ItkAsyncTask<Object> {

    /**
     * Passed to updateOutgoings and also appended to by the catch block during the background
     * step. It is read once, in onPostExecute.
     */
    private List<DefaultResponse> responseList = new ArrayList<>();
    private boolean doRefresh;
    private RestConfig restConfig;
    private RestPathEntityRelation restPathEntityRelation;
    private TourManager mTourManager;
    ItkLoggerHelper loggerHelper;
    private UpdateTaskListener updateTaskListener;

    /**
     * This is the injected constructor. It fixes doRefresh to true, so tasks built by Dagger
     * always trigger doAfterUpdate.
     */
    @Inject
    public UpdateTask(UpdateTaskListener updateTaskListener, RestConfig restConfig, RestPathEntityRelation restPathEntityRelation, TourManager tourManager, ItkLoggerHelper loggerHelper) {
        this(updateTaskListener, restConfig, restPathEntityRelation, tourManager, loggerHelper, true);
    }

    public UpdateTask(UpdateTaskListener updateTaskListener, RestConfig restConfig, RestPathEntityRelation restPathEntityRelation, TourManager tourManager, ItkLoggerHelper loggerHelper, boolean doRefresh) {
        super(updateTaskListener);
        this.doRefresh = doRefresh;
        this.restConfig = restConfig;
        this.restPathEntityRelation = restPathEntityRelation;
        this.mTourManager = tourManager;
        this.loggerHelper = loggerHelper;
        this.updateTaskListener = updateTaskListener;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        publishProgress();
        return receiveAndPersistTourInformationFromServer();
    }

    @Override
    protected void onPostExecute(Object o) {
        hideSpinningWheel();
        // With doRefresh false the listener gets no completion callback, but a queued error below
        // is still shown.
        if (this.doRefresh) {
            updateTaskListener.doAfterUpdate();
        }

        if (this.responseList.size() > 0) {
            this.updateTaskListener.showErrorMessage(responseList.get(0));
        }
    }


    /**
     * Returns zero if anything throws before the count is assigned. The int is boxed into the
     * Object result, which onPostExecute does not read.
     */
    private int receiveAndPersistTourInformationFromServer() {
        this.logger.i("updateTask", "Starting UpdateTask");
        int updatedCount = 0;
        try {
            RestConfig restConfig = this.restConfig;
            String baseURI = restConfig.getBaseURI();
            updatedCount = UpdateUtils.updateOutgoings(this.restPathEntityRelation.getOutgoingList(), baseURI, 0, this.responseList, this.mTourManager, null);
            this.logger.i("updateTask", String.format("Ending UpdateTask: %d items updated", updatedCount));
        } catch (Exception e) {
            // The exception message goes both to the debug log and into the error response shown
            // to the user.
            this.logger.d("updateTask", e.getMessage());
            this.responseList.add(DefaultResponseFactory.createDefaultResponse(this.updateTaskListener.getString(R.string.internal_error), e.getMessage()));
        }
        return updatedCount;
    }


}
