/*
 * Declares an item with a title, a subtitle and a child class.
 */
package com.selrevel.mobile.commons.data.view.contract;

public interface SimpleItem {
    String getTitle();
    String getSubtitle();
    Class getChildClazz();
}
