/*
 * Exception subclass that passes its optional message straight to Exception.
 */
package com.selrevel.mobile.commons.registration.exception

class PermissionException(message: String?): Exception(message) {

}
