/*
 * Lets an implementer run a click or swipe action on the list item at a given position.
 */
package com.selrevel.mobile.commons.activity.contract;

import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;

public interface ClickSwipeActionExecutable {
    public void executeClickSwipeAction(final ClickSwipeAction action, final int position);
}
