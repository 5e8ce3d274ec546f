/*
 * Lookup request with no fields of its own: only the session GUID and lastChange.
 */
package com.selrevel.mobile.commons.data.api.model

class MasterSyncRequest : LookupRequest() {

}
