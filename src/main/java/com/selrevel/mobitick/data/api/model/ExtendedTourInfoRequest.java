/*
 * Tour info request narrowed further by stop and location number, both null until set.
 */
package com.selrevel.mobitick.data.api.model;

public class ExtendedTourInfoRequest extends TourInfoRequest {

  private Integer stopNo;
  private String locationNo;

  public Integer getStopNo() {
    return stopNo;
  }

  public void setStopNo(Integer stopNo) {
    this.stopNo = stopNo;
  }

  public String getLocationNo() {
    return locationNo;
  }

  public void setLocationNo(String locationNo) {
    this.locationNo = locationNo;
  }

  /**
   * Copies session, department and team identifiers from the given request; a null argument fails
   * with NullPointerException.
   */
  public ExtendedTourInfoRequest(TourInfoRequest teamRequest) {
    super(teamRequest);
  }

}
