/*
 * Builds a TeamSelectRequest from a LoginResponse: the session guid is copied as is, while the
 * department and driver guid strings are parsed into UUIDs.
 */
package com.selrevel.mobitick.data.api.model.factory;

import com.selrevel.mobitick.data.api.model.LoginResponse;
import com.selrevel.mobitick.data.api.model.TeamSelectRequest;

import java.util.UUID;

public class RequestFactory {

    public static TeamSelectRequest createTeamSelectRequest(LoginResponse loginResponse) {

        TeamSelectRequest teamSelectRequest = new TeamSelectRequest();
        teamSelectRequest.setSessionGuid(loginResponse.getSessionGuid());
        // If the guid text is malformed, UUID.fromString throws and no request is returned.
        teamSelectRequest.setDepartmentGuid(UUID.fromString(loginResponse.getDepartmentguid()));
        teamSelectRequest.setDriver1Guid(UUID.fromString(loginResponse.getDriverguid()));

        return teamSelectRequest;
    }
}
