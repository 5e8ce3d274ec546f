/*
 * Turns raw touches on a RecyclerView into item clicks and horizontal swipes, each reported with
 * the position of the child under the touch. Every event passes through onInterceptTouchEvent into
 * a gesture detector. The detector's single-tap and fling callbacks find the child view and call
 * the OnTouchActionListener. Nothing is ever intercepted, so the list keeps scrolling as usual.
 */
package com.selrevel.mobile.commons.gui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ItkTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * The distances are in pixels and the velocity threshold is in pixels per second, as
     * GestureDetector reports them.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private GestureDetectorCompat mGestureDetector;
    private OnTouchActionListener mOnTouchActionListener;

    public ItkTouchListener(Context context, final RecyclerView recyclerView, OnTouchActionListener onTouchActionListener) {
        this.mOnTouchActionListener = onTouchActionListener;
        mGestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = recyclerView.getChildPosition(child);
                    mOnTouchActionListener.onClick(child, position);
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                try {
                    // A fling that drifts more than 250 pixels vertically is ignored, so vertical
                    // scrolls are not taken as swipes.
                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                        return false;

                    // The item is the one under the start point of the fling.
                    View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                    if (child != null) {
                        // Example: start x 400, end x 250, horizontal velocity -800 gives 150 >
                        // 120 and 800 > 200, so onLeftSwipe fires. The same move ending at x 300
                        // travels only 100, so nothing is reported.
                        int position = recyclerView.getChildPosition(child);

                        // right to left swipe
                        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                            if (mOnTouchActionListener != null) {
                                mOnTouchActionListener.onLeftSwipe(child, position);
                            }
                        } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                            if (mOnTouchActionListener != null) {
                                mOnTouchActionListener.onRightSwipe(child, position);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView; taps and swipes are only
        // observed.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Each callback gets the touched child view and its position. onClick comes from
     * onSingleTapConfirmed, so it fires only once the tap is known not to start a double tap.
     */
    public interface OnTouchActionListener {
        void onClick(View view, int position);
        void onLeftSwipe(View view, int position);
        void onRightSwipe(View view, int position);
    }

}
