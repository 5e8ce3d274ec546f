/*
 * Stand-in for com.allenliu.badgeview (BadgeView library), which no registry serves. Creates the
 * count badges. Only the members this project uses.
 */
package com.allenliu.badgeview;

import android.content.Context;

public final class BadgeFactory {

    private BadgeFactory() {
    }

    /**
     * A round red badge with a white count.
     */
    public static BadgeView createCircle(Context context) {
        return new BadgeView(context);
    }
}
