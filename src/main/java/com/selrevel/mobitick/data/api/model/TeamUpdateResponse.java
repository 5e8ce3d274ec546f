/*
 * Response body describing a team: department and team numbers with their identifiers, a session
 * identifier, and three driver slots that each hold an identifier, a driver number and a service
 * card. Every value is a nullable field set and read through plain accessors with no parsing or
 * checks, so an absent driver slot simply leaves its three fields null.
 */
package com.selrevel.mobitick.data.api.model;

public class TeamUpdateResponse {

  /**
   * Department and team numbers are Integer rather than int, so an absent value stays null and
   * unboxing it into an int would throw NullPointerException.
   */
  private Integer departmentno;
  /**
   * Identifiers here are plain strings, not UUIDs as in the request classes, so comparing them
   * with a request's UUID needs explicit conversion such as UUID.fromString, which throws on
   * malformed text.
   */
  private String departmentguid;
  private Integer teamno;
  private String teamguid;
  private String sessionguid;
  private String driver1guid;
  /**
   * Driver numbers are strings, so leading zeros or non-digit characters are kept exactly as
   * received.
   */
  private String driver1no;
  private String servicecard1;
  private String driver2guid;
  private String driver2no;
  private String servicecard2;
  private String driver3guid;
  private String driver3no;
  private String servicecard3;

  public Integer getDepartmentno() {
    return departmentno;
  }

  public void setDepartmentno(Integer departmentno) {
    this.departmentno = departmentno;
  }

  public String getDepartmentguid() {
    return departmentguid;
  }

  public void setDepartmentguid(String departmentguid) {
    this.departmentguid = departmentguid;
  }

  public Integer getTeamno() {
    return teamno;
  }

  public void setTeamno(Integer teamno) {
    this.teamno = teamno;
  }

  public String getTeamguid() {
    return teamguid;
  }

  public void setTeamguid(String teamguid) {
    this.teamguid = teamguid;
  }

  public String getSessionguid() {
    return sessionguid;
  }

  public void setSessionguid(String sessionguid) {
    this.sessionguid = sessionguid;
  }

  public String getDriver1guid() {
    return driver1guid;
  }

  public void setDriver1guid(String driver1guid) {
    this.driver1guid = driver1guid;
  }

  public String getDriver1no() {
    return driver1no;
  }

  public void setDriver1no(String driver1no) {
    this.driver1no = driver1no;
  }

  public String getServicecard1() {
    return servicecard1;
  }

  public void setServicecard1(String servicecard1) {
    this.servicecard1 = servicecard1;
  }

  public String getDriver2guid() {
    return driver2guid;
  }

  public void setDriver2guid(String driver2guid) {
    this.driver2guid = driver2guid;
  }

  public String getDriver2no() {
    return driver2no;
  }

  public void setDriver2no(String driver2no) {
    this.driver2no = driver2no;
  }

  public String getServicecard2() {
    return servicecard2;
  }

  public void setServicecard2(String servicecard2) {
    this.servicecard2 = servicecard2;
  }

  public String getDriver3guid() {
    return driver3guid;
  }

  public void setDriver3guid(String driver3guid) {
    this.driver3guid = driver3guid;
  }

  public String getDriver3no() {
    return driver3no;
  }

  public void setDriver3no(String driver3no) {
    this.driver3no = driver3no;
  }

  public String getServicecard3() {
    return servicecard3;
  }

  public void setServicecard3(String servicecard3) {
    this.servicecard3 = servicecard3;
  }
}
