/*
 * Runs in the background after login, with one result list filled by doInBackground and read by
 * onPostExecute. The team-select step adds the TeamSelectResponse and returns the request for the
 * ticket, lock and parameter calls. Master data sync and the tour information step follow only if
 * that list is then non-empty. Both steps store errors in the response field instead of throwing,
 * so onPostExecute picks one of three branches: a non-empty list, a stored error, or an empty list
 * without an error.
 */
package com.selrevel.mobitick.task;

import android.content.DialogInterface;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.selrevel.mobile.commons.data.api.conf.RestConfig;
import com.selrevel.mobile.commons.data.api.exception.EmptyResponseException;
import com.selrevel.mobile.commons.data.api.exception.RestDefaultResponseException;
import com.selrevel.mobile.commons.data.api.model.DefaultResponse;
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory;
import com.selrevel.mobile.commons.data.db.model.LockEntity;
import com.selrevel.mobile.commons.data.db.model.ParamValueEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntity;
import com.selrevel.mobile.commons.data.db.model.StaffEntityDao;
import com.selrevel.mobile.commons.data.db.model.TourinstanceEntity;
import com.selrevel.mobile.commons.data.db.model.factory.StaffEntityFactory;
import com.selrevel.mobile.commons.task.ItkAsyncTask;
import com.selrevel.mobile.commons.util.RestUtils;
import com.selrevel.mobitick.MainActivity;
import com.selrevel.mobitick.R;
import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.data.api.model.LoginResponse;
import com.selrevel.mobitick.data.api.model.TeamSelectRequest;
import com.selrevel.mobitick.data.api.model.TeamSelectResponse;
import com.selrevel.mobitick.data.api.model.TourInfoRequest;
import com.selrevel.mobitick.data.api.model.factory.RequestFactory;
import com.selrevel.mobitick.data.db.model.ServiceTicketEntity;
import com.selrevel.mobitick.task.contract.PostLoginTaskListener;
import com.selrevel.mobitick.util.TourUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Runs after login: persists the login, selects the team, stores the staff, then loads service
 * tickets, locks and parameter values. Errors are kept in response for onPostExecute.
 */
public class PostLoginTask extends ItkAsyncTask<Object> {

    private final TourManager mTourManager;
    private final RestConfig restConfig;
    private final PostLoginTaskListener postLoginTaskListener;
    /**
     * Default names for staff positions 1 to 3, used to name placeholders for positions missing
     * from both the server reply and the local database.
     */
    private final Map<Integer, String> driverDefaultNameMap;
    /**
     * Written by either server step when it fails and read only in onPostExecute; a later failure
     * overwrites an earlier one.
     */
    private DefaultResponse response;

    @Inject
    public PostLoginTask(MainActivity postLoginTaskListener, RestConfig restConfig, TourManager tourManager) {
        super(postLoginTaskListener);
        this.postLoginTaskListener = postLoginTaskListener;
        this.restConfig = restConfig;
        this.mTourManager = tourManager;

        // Built once from string resources; ImmutableMap rejects duplicate keys, so each index
        // maps to exactly one default name.
        this.driverDefaultNameMap = ImmutableMap.<Integer, String>builder()
                .put(1, this.postLoginTaskListener.getString(R.string.driver))
                .put(2, this.postLoginTaskListener.getString(R.string.carrier))
                .put(3, this.postLoginTaskListener.getString(R.string.security))
                .build();

    }

    @Override
    protected List<Object> doInBackground(Object... params) {
        publishProgress();
        // params[0] must be a LoginResponse; any other type makes this cast throw.
        LoginResponse loginResponse = (LoginResponse) params[0];

        List<Object> result = new ArrayList<>();
        // The login is stored before any server call that could fail.
        mTourManager.persistEntity(loginResponse);
        // set the session's Guid for the following api calls
        postLoginTaskListener.setmSessionGuid(loginResponse.getSessionGuid());
        postLoginTaskListener.invalidateOptionsMenu();

        TourInfoRequest tourInfoRequest = receiveAndPersistTourFromServer(loginResponse, result);
        // The list is non-empty only after team select has added its response, so a team-select
        // failure skips both the master data sync and the tour information load.
        if (result.size() > 0) {
            // sync master data after the team select operation
            mTourManager.syncMasterData();
            receiveAndPersistTourInformationFromServer(tourInfoRequest, result);
        }
        return result;
    }


    @Override
    protected void onPostExecute(Object o) {
        hideSpinningWheel();

        // doInBackground always returns a List<Object>, so this cast holds.
        List<Object> result = (List<Object>) o;
        if (result.size() > 0) {
            TourinstanceEntity tourinstance = null;
            // If several items are TourinstanceEntity the last one is used, and null is passed on
            // when there is none.
            for (Object item : result) {
                if (item instanceof TourinstanceEntity) {
                    tourinstance = (TourinstanceEntity)item;
                }
            }

            // Reached whenever team select succeeded, even if the tour information step later
            // stored an error; that stored error is then not shown.
            postLoginTaskListener.doAfterPostLogin(tourinstance);
        } else if (response != null) {
            postLoginTaskListener.showErrorMessage(response,
                    createShowLoginListener());
        } else {
            // Fallback for an empty list with no stored error; both error dialogs lead back to the
            // login screen through createShowLoginListener.
            postLoginTaskListener.showErrorMessage(R.string.internal_error,
                    createShowLoginListener());
        }
    }

    private DialogInterface.OnClickListener createShowLoginListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postLoginTaskListener.showLoginFragment();
            }
        };
    }

    /**
     * Requests team selection for the login and reconciles the server's staff list with local rows
     * and placeholders. It then stores the team response and builds the TourInfoRequest from its
     * GUIDs. Failures are stored in response rather than thrown.
     */
    private TourInfoRequest receiveAndPersistTourFromServer(LoginResponse loginResponse, List<Object> result) {

        String teamSelectURI = restConfig.get(R.string.team_select_path);
        TeamSelectRequest teamSelectRequest = RequestFactory.createTeamSelectRequest(loginResponse);

        List<TeamSelectResponse> responses;
        TeamSelectResponse teamSelectResponse;

        TourInfoRequest tourInfoRequest = null;
        try {
            responses = RestUtils.getRestResponse(restConfig.getConfiguredRestTemplate(), teamSelectRequest, teamSelectURI, TeamSelectResponse[].class, postLoginTaskListener);
            // Both an empty list and a null first element are treated as an empty reply.
            if (responses.size() <= 0 || responses.get(0) == null) {
                throw new EmptyResponseException("Auxilium-Server provided empty response");
            }
            teamSelectResponse = responses.get(0);
            // persist staff entity and mark driver as active------------------------------------
            List<StaffEntity> staffList = teamSelectResponse.getStaff();
            List<StaffEntity> staffEntitiesforDb = new ArrayList<>();
            // driver indexes 1, 2 and 3 that have not been provided by the server yet
            List<Integer> staffDriverIndexListFromServer = Lists.newArrayList(1, 2, 3);
            // For each staff entry from the server, the GUID is placed on its tour instance
            // position, its index is removed from the list of missing ones, and the entry is
            // matched to a local row.
            for (StaffEntity staffEntity : staffList) {
                // Only the entry matching the logged-in driver's GUID is linked to the login, gets
                // a logon date and has its logoff date cleared.
                if (staffEntity.getDriverguid().equals(loginResponse.getDriverguid())) {
                    staffEntity.setDriverEntity(loginResponse);
                    staffEntity.setLogondate(new Date());
                    staffEntity.setLogoffdate(null);
                    // no local version yet, so the server version is reset to 0
                    if(staffEntity.getLocalversion() == null) {
                        staffEntity.setServerversion(0);
                    }
                }
                // set the driverGuid at the matching tourinstance position
                TourUtils.setDriverguidToMatchingTourinstancePosition(staffEntity.getDriverguid(), staffEntity, teamSelectResponse);
                // this index has been provided by the server
                staffDriverIndexListFromServer.remove(staffEntity.getDriverindex());
                // Local rows are matched by driver index, not by GUID. For example, if the server
                // sends index 2 and a local row with index 2 has id 7, the server entity takes id
                // 7 and replaces that row's content.
                StaffEntity localStaffEntity = mTourManager.getSingleEntity(StaffEntity.class, StaffEntityDao.Properties.Driverindex.eq(staffEntity.getDriverindex()));
                if(localStaffEntity == null) {
                    staffEntitiesforDb.add(staffEntity);
                } else {
                    staffEntity.setId(localStaffEntity.getId());
                    staffEntitiesforDb.add(staffEntity);
                }

            }
            // create placeholders for indexes neither returned by the server nor stored locally
            if (staffDriverIndexListFromServer.size() > 0) {
                // Example: the server returns indexes 1 and 3, so index 2 remains; a placeholder
                // with the default name for 2 is added only if no local row has index 2, otherwise
                // that row is left as it is.
                for (Integer staffDriverIndex : staffDriverIndexListFromServer) {
                    StaffEntity localStaffEntyryWithThisIndex = mTourManager.getSingleEntity(StaffEntity.class, StaffEntityDao.Properties.Driverindex.eq(staffDriverIndex));
                    if (localStaffEntyryWithThisIndex != null) {
                        continue;
                    }
                    staffEntitiesforDb.add(StaffEntityFactory.createStaffEntityPlaceholder(staffDriverIndex, driverDefaultNameMap.get(staffDriverIndex)));
                }
            }

            // All reconciled staff rows are written in one call, before the team response is
            // stored.
            mTourManager.persistEntities(staffEntitiesforDb);
            //------------------------------------------------------------------------------



            // persist session object
            teamSelectResponse.setTeammode(1);
            mTourManager.persistEntity(teamSelectResponse);

            // The presence of this item is what lets doInBackground go on to the tour information
            // step.
            result.add(teamSelectResponse);
            // Each GUID string must be a valid UUID; otherwise UUID.fromString throws
            // IllegalArgumentException, which the generic catch turns into an internal error.
            tourInfoRequest = new TourInfoRequest();
            tourInfoRequest.setSessionGuid(UUID.fromString(teamSelectResponse.getTeamguid()));
            tourInfoRequest.setDepartmentGuid(UUID.fromString(teamSelectResponse.getDepartmentguid()));
            tourInfoRequest.setTeamGuid(UUID.fromString(teamSelectResponse.getTeamguid()));

        } catch (RestDefaultResponseException ex) {
            // This exception carries the server's own DefaultResponse, which is kept and shown
            // instead of a generic internal error.
            response = ex.getDefaultResponse();
        } catch (Exception exception) {
            logger.d("mobiTick", exception.getMessage());
            // Any other failure becomes an internal error, with the exception message as the
            // detail text.
            response = DefaultResponseFactory.createDefaultResponse(postLoginTaskListener.getString(R.string.internal_error), exception.getMessage());
        }
        return tourInfoRequest;
    }

    /**
     * Three server loads with different failure rules: tickets are required, while locks and
     * parameter values are optional and each can fail on its own.
     */
    private void receiveAndPersistTourInformationFromServer(TourInfoRequest tourInfoRequest, List<Object> result) {
        try {
            // based on session return the tour information response from auxilium-server
            List<ServiceTicketEntity> serviceTicketEntities = mTourManager.callSecureServiceTicketFromServer(tourInfoRequest, postLoginTaskListener);
            List<LockEntity> lockEntities = null;
            try {
                lockEntities = mTourManager.callSecureLockListFromServer(tourInfoRequest, postLoginTaskListener);
            } catch (Exception exception) {
                // the lock list is optional; the existing locks are kept
                logger.i("mobiTick", "Locklist load failed");
            }
            // Stays null when the parameter value load fails; the stored values are then kept.
            List<ParamValueEntity> paramValueEntities = null;
            try {
                paramValueEntities = mTourManager.callSecureParamValueListFromServer(tourInfoRequest, postLoginTaskListener);
            } catch (Exception exception) {
                logger.i("mobiTick", "Paramvalue load failed");
            }
            // Tickets are stored only after all calls return. A ticket failure skips the lock
            // and value requests and stores nothing.
            mTourManager.refreshEntities(serviceTicketEntities);
            // Ticket and lock lists go into result as Object arrays; parameter values are stored
            // but not added to result.
            result.add(serviceTicketEntities.toArray());
            if (lockEntities != null) {
                mTourManager.refreshEntities(lockEntities);
                result.add(lockEntities.toArray());
            }
            if (paramValueEntities != null) {
                mTourManager.refreshEntities(paramValueEntities);
            }
        } catch (Exception exception) {
            logger.d("mobiTick", exception.getMessage());
            // For example, if refreshing locks fails after the tickets were stored, the tickets
            // stay stored and in result while response now holds the error.
            response = DefaultResponseFactory.createDefaultResponse(postLoginTaskListener.getString(R.string.internal_error), exception.getMessage());
        }
    }

}
