/*
 * Holds a titled item with left and right BitmapDrawable icons. It passes title, subtitle and
 * child class to SimpleItemImpl and keeps the icons itself.
 */
package com.selrevel.mobile.commons.data.view.model;

import android.graphics.drawable.BitmapDrawable;

import com.selrevel.mobile.commons.data.view.contract.IconItem;

public class IconItemImpl extends SimpleItemImpl implements IconItem {
    /**
     * Package-private, so classes in this package can read and set the icons directly, without
     * going through setLeftIconItem.
     */
    BitmapDrawable leftBitmapDrawable;
    BitmapDrawable rightBitmapDrawable;

    /**
     * For items with no child class; passes null for it.
     */
    public IconItemImpl(String title, String subtitle, BitmapDrawable leftBitmapDrawable, BitmapDrawable rightBitmapDrawable) {
        this(title, subtitle, leftBitmapDrawable, rightBitmapDrawable, null);
    }

    public IconItemImpl(String title, String subtitle, BitmapDrawable leftBitmapDrawable, BitmapDrawable rightBitmapDrawable, Class childClazz) {
        super(title, subtitle, childClazz);
        this.leftBitmapDrawable = leftBitmapDrawable;
        this.rightBitmapDrawable = rightBitmapDrawable;
    }

    @Override
    public BitmapDrawable getLeftIcon() {
        return leftBitmapDrawable;
    }

    @Override
    public BitmapDrawable getRightIcon() {
        return rightBitmapDrawable;
    }

    /**
     * Replaces the left icon; the right icon has no setter.
     */
    @Override
    public void setLeftIconItem(BitmapDrawable bitmapDrawable) {
        this.leftBitmapDrawable = bitmapDrawable;
    }
}
