/*
 * Enumerates five registration kinds, from initial register to driver declaration.
 */
package com.selrevel.mobile.commons.registration.enumeration

enum class RegistrationType {
    Register, Refresh, DeviceInfo, AnnounceRegister, DriverDeclare
}
