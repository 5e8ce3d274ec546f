/*
 * A checked exception that carries a message together with the DefaultResponse it concerns, which
 * the catcher reads back through getDefaultResponse.
 */
package com.selrevel.mobile.commons.data.api.exception;

import com.selrevel.mobile.commons.data.api.model.DefaultResponse;

public class RestDefaultResponseException extends Exception {

    private DefaultResponse defaultResponse;

    public DefaultResponse getDefaultResponse() {
        return defaultResponse;
    }

    public RestDefaultResponseException(String message, DefaultResponse defaultResponse) {
        super(message);
        this.defaultResponse = defaultResponse;
    }
}
