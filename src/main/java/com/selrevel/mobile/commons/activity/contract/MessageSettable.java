package com.selrevel.mobile.commons.activity.contract;

/**
 * Simple Contract to notice that the activity can display Messages from previous activities.
 */
public interface MessageSettable {
    /**
     * Set an informative message based on a StringResource.
     */
    void setMsg(final int message);
}
