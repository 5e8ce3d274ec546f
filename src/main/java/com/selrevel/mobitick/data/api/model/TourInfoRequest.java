/*
 * Select request scoped by department and team identifiers, with a copy constructor that
 * ExtendedTourInfoRequest uses to carry these and the session identifier forward.
 */
package com.selrevel.mobitick.data.api.model;

import com.selrevel.mobile.commons.data.api.model.SelectRequest;

import java.util.UUID;

public class TourInfoRequest extends SelectRequest {
  private UUID departmentGuid;
  private UUID teamGuid;

  public UUID getDepartmentGuid() {
    return departmentGuid;
  }

  public UUID getTeamGuid() {
    return teamGuid;
  }

  public void setDepartmentGuid(UUID departmentGuid) {
    this.departmentGuid = departmentGuid;
  }

  public void setTeamGuid(UUID teamGuid) {
    this.teamGuid = teamGuid;
  }

  public TourInfoRequest() {

  }

  /**
   * Copies the session identifier via the inherited setter and the two identifiers directly; later
   * reassignment of the source's fields does not affect the copy.
   */
  public TourInfoRequest(TourInfoRequest teamRequest) {
    this.setSessionGuid(teamRequest.getSessionGuid());
    this.departmentGuid = teamRequest.getDepartmentGuid();
    this.teamGuid = teamRequest.getTeamGuid();
  }
}
