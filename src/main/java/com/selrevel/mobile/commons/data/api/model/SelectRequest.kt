package com.selrevel.mobile.commons.data.api.model

import java.util.UUID

open class SelectRequest {
    var sessionGuid: UUID? = null
}
