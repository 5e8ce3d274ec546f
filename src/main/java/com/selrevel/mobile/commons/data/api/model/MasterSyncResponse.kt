package com.selrevel.mobile.commons.data.api.model

import java.util.Date

/**
 * One master data table and the time of its newest change on the server.
 */
class MasterSyncResponse {
    var tableName: String? = null
    var lastChange: Date? = null
}
