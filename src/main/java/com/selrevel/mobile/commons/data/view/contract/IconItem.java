/*
 * Declares an item with a left and a right icon, of which only the left can be replaced.
 */
package com.selrevel.mobile.commons.data.view.contract;

import android.graphics.drawable.BitmapDrawable;

public interface IconItem {
    BitmapDrawable getLeftIcon();
    BitmapDrawable getRightIcon();
    void setLeftIconItem(BitmapDrawable bitmapDrawable);
}
