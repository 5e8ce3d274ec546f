/*
 * A checked exception that carries only a message, with no cause.
 */
package com.selrevel.mobile.commons.data.api.exception;

public class EmptyResponseException extends Exception {
    public EmptyResponseException(String message) {
        super(message);
    }
}
