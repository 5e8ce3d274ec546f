package com.selrevel.mobile.commons.activity.contract;

/**
 * Simple Contract to agree on receipt type
 */
public interface ReceiptTypeConfigurable {
    /**
     * The receipt type is a plain int, and implementers decide which values are valid.
     */
    public void configureReceiptType(final int receiptType);
}
