/*
 * Adds a lastChange date to the session GUID inherited from SelectRequest; it is open so that
 * requests can extend it.
 */
package com.selrevel.mobile.commons.data.api.model

import java.util.Date

open class LookupRequest : SelectRequest() {
    var lastChange: Date? = null
}
