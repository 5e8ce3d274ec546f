package com.selrevel.mobile.commons.data.view.model;

import com.selrevel.mobile.commons.data.view.contract.SimpleItem;

/**
 * A list row of title and subtitle; the child class, if any, names what the row leads to.
 */
public class SimpleItemImpl implements SimpleItem {
    private final String title;
    private final String subtitle;
    private final Class childClazz;

    public SimpleItemImpl(String title, String subtitle) {
        this(title, subtitle, null);
    }

    public SimpleItemImpl(String title, String subtitle, Class childClazz) {
        this.title = title;
        this.subtitle = subtitle;
        this.childClazz = childClazz;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public Class getChildClazz() {
        return childClazz;
    }
}
