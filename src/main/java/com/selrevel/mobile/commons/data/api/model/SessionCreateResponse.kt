/*
 * Mutable holder for a session-creation response; every field is a nullable string, null until
 * assigned.
 */
package com.selrevel.mobile.commons.data.api.model

class SessionCreateResponse {
  // REGION :: Response
  var sessionguid: String? = null
  var departmentguid: String? = null
  var teamguid: String? = null
  var clientcode: String? = null
  var identity: String? = null
  var context: String? = null
  // ENDREGION :: Response
}
