/*
 * Tour info request extended with context and identity strings, both null until set.
 */
package com.selrevel.mobitick.data.api.model;

public class ParamValueRequest extends TourInfoRequest {
    private String context;
    private String identity;

    /**
     * Unlike the TourInfoRequest copy constructor, this runs the empty super constructor and then
     * copies department, session and team identifiers through setters; a null argument throws
     * NullPointerException.
     */
    public ParamValueRequest(TourInfoRequest teamRequest) {
        setDepartmentGuid(teamRequest.getDepartmentGuid());
        setSessionGuid(teamRequest.getSessionGuid());
        setTeamGuid(teamRequest.getTeamGuid());
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setIdentity(String identity){
        this.identity = identity;
    }

    public String getIdentity(){
        return identity;
    }
}
