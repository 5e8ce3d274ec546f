package com.selrevel.mobile.commons.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each row's open state under the row's id, so a recycled SwipeRevealLayout shows the state
 * of the item bound to it and not of the item it showed before.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = Collections.synchronizedMap(new HashMap<>());

    public void bind(final SwipeRevealLayout swipeLayout, final String id) {
        swipeLayout.setBinderListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                openStates.put(id, false);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                openStates.put(id, true);
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {
            }
        });
        if (Boolean.TRUE.equals(openStates.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }
}
