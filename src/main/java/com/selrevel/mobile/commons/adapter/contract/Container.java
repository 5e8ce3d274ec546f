/*
 * Read-only view of a container record: its identifiers, state, counts, scan date and its place in
 * a parent/child hierarchy.
 */
package com.selrevel.mobile.commons.adapter.contract;

import java.util.Date;

public interface Container {

    Long getId();
    String getBarcode();
    String getContainername();
    Integer getState();
    Integer getQuantity();
    Integer getAmount();
    Date getScandate();
    boolean hasParent();
    boolean hasChildren();
    Integer getChildCount();

}
