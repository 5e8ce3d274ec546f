/*
 * Pulls refreshable tour data from the server off the main thread and reports the outcome to a
 * RefreshTaskListener. doInBackground hands the refreshable list and base URI to
 * RefreshUtils.updateIncomings and returns a pair of refreshed and new counts. onPostExecute then
 * hides the spinner, calls one of two listener callbacks, and shows at most one stored error. The
 * error list is written in the background step and read afterwards, so it is the state that links
 * the two phases.
 */
package com.selrevel.mobitick.task;

import android.util.Pair;

import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.conf.RestPathEntityRelation;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory;
import com.selrevel.mobile.commons.task.ItkAsyncTask;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.task.contract.RefreshTaskListener;
import com.selrevel.mobitick.util.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RefreshTask extends ItkAsyncTask<Pair<Integer, Integer>> {

	/**
	 * Collects errors caught in the background step; only the first entry is ever shown to the
	 * user.
	 */
	private final List<DefaultResponse> responseList = new ArrayList<>();

	private final RefreshTaskListener refreshTaskListener;
	private final RestConfig restConfig;
	private final TourManager mTourManager;
	private final RestPathEntityRelation restPathEntityRelation;

	@Inject
	public RefreshTask(RefreshTaskListener refreshTaskListener, RestPathEntityRelation restPathEntityRelation, RestConfig restConfig, TourManager tourManager) {
		super(refreshTaskListener);
		this.refreshTaskListener = refreshTaskListener;
		this.restConfig = restConfig;
		this.mTourManager = tourManager;
		this.restPathEntityRelation = restPathEntityRelation;
	}

	@Override
	protected Pair<Integer, Integer> doInBackground(Object... arg0) {
		publishProgress();
		return receiveAndPersistTourInformationFromServer();
	}
	
	@Override
	protected void onPostExecute(Pair<Integer, Integer> result) {
		hideSpinningWheel();
		
		// A result of (5, 2) takes this branch and logs "5 items, 2 new". A result of (0, 0),
		// which is also what comes back after an exception, calls the no-argument callback
		// instead.
		if (result.first > 0) {
			logger.i("refreshTask", String.format("RefreshTask received: %d items, %d new", result.first, result.second));
			refreshTaskListener.doAfterRefresh(result);
		} else {
			refreshTaskListener.doAfterRefresh();
		}
		
		if (responseList.size() > 0) {
			refreshTaskListener.showErrorMessage(responseList.get(0));
		}
	}

	private Pair<Integer, Integer> receiveAndPersistTourInformationFromServer() {
		logger.i("refreshTask", "Starting RefreshTask");
		int refreshedCount = 0;
		int newCount = 0;
		
		try {
			String baseURI = this.restConfig.getBaseURI();
			
			// updateIncomings is not given responseList, so entries in that list come only from
			// the catch block below.
			Pair<Integer, Integer> result = RefreshUtils.updateIncomings(this.restPathEntityRelation.getRefreshableList(),
					baseURI, 0, 0, null, this.mTourManager, null);

			refreshedCount = result.first;
			newCount = result.second;

			logger.i("refreshTask", String.format("ending RefreshJob: %d items refreshed, %d new", refreshedCount, newCount));

		} catch (Exception e) {
			// Any failure leaves both counts at zero and queues a generic internal-error response
			// that carries the exception message.
			logger.d("refreshTask", e.getMessage());
			this.responseList.add(DefaultResponseFactory.createDefaultResponse(refreshTaskListener.getString(R.string.internal_error), e.getMessage()));
		}
		return new Pair<>(refreshedCount, newCount);
	}

}
