/*
 * Declares read-only accessors for a scanned item: barcode, container name, parent and child
 * links, quantity and amount with their presence flags, and a set of status predicates.
 */
package com.selrevel.device.contract;

public interface ScanItem {
    String getBarcode();

    boolean withBarcode();

    boolean hasParent();

    String getContainername();

    boolean hasChildren();

    boolean isDeliverable();

    boolean isDelivered();

    boolean isOrdered();

    boolean isRefused();

    boolean isRefuseCoded();

    boolean isOpenCash();

    boolean isKey();

    boolean isOpenQuantity();

    boolean isReady();

    boolean isUndefined();

    Integer getQuantity();

    Integer getAmount();

    boolean withQuantity();

    boolean withAmount();

    boolean openWithoutBarcode();
}
