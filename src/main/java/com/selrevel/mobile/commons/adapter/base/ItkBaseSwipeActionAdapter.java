package com.selrevel.mobile.commons.adapter.base;

import android.content.Context;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.selrevel.mobile.commons.activity.contract.ClickSwipeActionExecutable;
import com.selrevel.mobile.commons.enumeration.ClickSwipeAction;

import java.util.List;

/**
 * Base for swipe-row adapters whose action buttons forward clicks to the hosting context.
 */
public abstract class ItkBaseSwipeActionAdapter extends BaseSwipeAdapter {

    private ClickSwipeActionExecutable mClickSwipeActionExecutable;

    /**
     * flag to indicate that swipe options should be set up
     */
    private boolean isSwipeEnabled;

    /**
     * Creates a new ItkBaseSwipeActionAdapter.
     *
     * @param context The current context
     */
    protected ItkBaseSwipeActionAdapter(Context context) {
        // Swipe is enabled only when the context can execute the actions, because button clicks
        // call it.
        if (context instanceof ClickSwipeActionExecutable) {
            mClickSwipeActionExecutable = (ClickSwipeActionExecutable) context;
            this.isSwipeEnabled = true;
        } else {
            this.isSwipeEnabled = false;
        }
    }

    /**
     * Disables or enables swipe gesture.
     *
     * @param swipeLayout The parent layout
     * @param convertView The parent view
     * @param clickSwipeActionList A list of possible ClickSwipeAction
     * @param position The position inside set of items (adapter data)
     */
    protected void configureSwipeAction(final SwipeLayout swipeLayout,
                                        final View convertView,
                                        final List<ClickSwipeAction> clickSwipeActionList,
                                        final int position) {
        // Uses the flag fixed in the constructor.
        configureSwipeAction(swipeLayout, convertView, clickSwipeActionList, position, isSwipeEnabled);
    }

    /**
     * Disables or enables swipe gesture.
     *
     * @param swipeLayout The parent layout
     * @param convertView The parent view
     * @param clickSwipeActionList A list of possible ClickSwipeAction
     * @param position The position inside set of items (adapter data)
     * @param isSwipeEnabled Determine whether swipe should be allowed or not
     */
    protected void configureSwipeAction(final SwipeLayout swipeLayout,
                                        final View convertView,
                                        final List<ClickSwipeAction> clickSwipeActionList,
                                        final int position,
                                        boolean isSwipeEnabled) {

        // Passing true requires the context to implement ClickSwipeActionExecutable, since the
        // button clicks call it.
        if (isSwipeEnabled) {
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setClickToClose(true);

            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // Each action button is found by its tag and shaken for 500 ms after a 100 ms
                    // delay.
                    for (ClickSwipeAction a : clickSwipeActionList) {
                        YoYo.with(Techniques.Tada)
                                .duration(500)
                                .delay(100)
                                .playOn(layout.findViewWithTag(a.buttonTag()));
                    }
                }
            });

            for (final ClickSwipeAction clickSwipeAction : clickSwipeActionList) {
                // Buttons are looked up by tag in the row view, so every listed action needs a
                // view carrying its buttonTag.
                convertView.findViewWithTag(clickSwipeAction.buttonTag()).setOnClickListener(v -> {
                    // Close open rows first so no row stays swiped out after the action runs.
                    closeAllItems();
                    mClickSwipeActionExecutable.executeClickSwipeAction(clickSwipeAction, position);
                });
            }
        } else {
            swipeLayout.setSwipeEnabled(false);
        }
    }
}
