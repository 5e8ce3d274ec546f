/*
 * Contract for reporting a session identifier and the locale in use; ItkBaseApp implements it.
 */
package com.selrevel.mobile.commons.app.contract;

import java.util.Locale;

public interface SessionIDable {
    String getSessionIdentificator();

    Locale getLocale();
}
