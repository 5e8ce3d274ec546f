/*
 * Server reply to a driver declaration; it adds nothing to the fields inherited from DriverEntity.
 */
package com.selrevel.mobile.commons.data.api.model

import com.selrevel.mobile.commons.data.db.model.DriverEntity

class DriverDeclareResponse : DriverEntity() {

}
