package com.selrevel.mobile.commons.mapping;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

/**
 * Naming strategy that writes property names in upper case.
 */
public class UpperCaseStrategy extends PropertyNamingStrategy.PropertyNamingStrategyBase {

    /**
     * Null and empty names pass through unchanged. Otherwise "orderId" becomes "ORDERID".
     */
    @Override
    public String translate(String propertyName) {
        return (propertyName == null || propertyName.length() == 0) ? propertyName : propertyName.toUpperCase();
    }
}
