/*
 * Three login contexts that Jackson writes to JSON as their constant names, such as "SYS".
 */
package com.selrevel.mobile.commons.data.api.enumeration;

import com.fasterxml.jackson.annotation.JsonValue;

public enum LoginContext {
    CIT, IVT, SYS;

    @Override
    @JsonValue
    public String toString() {
        return super.name();
    }
}
