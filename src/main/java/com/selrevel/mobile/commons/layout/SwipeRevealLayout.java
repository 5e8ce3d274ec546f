package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Row layout of two children: the first is the secondary view (the row's buttons), aligned to the
 * right edge; the second is the main view, which covers the row and slides to the left by the
 * secondary view's width to reveal it.
 */
public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * slideOffset runs from 0 (closed) to 1 (open).
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private View secondaryView;
    private View mainView;
    private boolean lockDrag;
    /**
     * The state the row is in or moving to.
     */
    private boolean opened;
    /**
     * The state last reported to the listeners.
     */
    private boolean reportedOpened;
    private SwipeListener swipeListener;
    /**
     * ViewBinderHelper's listener, kept apart so the adapter's own listener does not replace it.
     */
    private SwipeListener binderListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
        // Touches on the main view never fall through to the buttons it covers.
        mainView.setClickable(true);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    void setBinderListener(SwipeListener binderListener) {
        this.binderListener = binderListener;
    }

    /**
     * A locked row cannot be dragged; open and close still work.
     */
    public void setLockDrag(boolean lockDrag) {
        this.lockDrag = lockDrag;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        opened = open;
        int left = open ? -secondaryView.getWidth() : 0;
        if (animation && isLaidOut() && dragHelper.smoothSlideViewTo(mainView, left, 0)) {
            postInvalidateOnAnimation();
        } else {
            dragHelper.abort();
            requestLayout();
            report();
        }
    }

    private void report() {
        if (opened == reportedOpened) {
            return;
        }
        reportedOpened = opened;
        for (SwipeListener listener : new SwipeListener[]{binderListener, swipeListener}) {
            if (listener != null) {
                if (opened) {
                    listener.onOpened(this);
                } else {
                    listener.onClosed(this);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mainView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mainView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(mainView.getMeasuredHeight(), heightMeasureSpec);
        mainView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        secondaryView.measure(
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0,
                        secondaryView.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int secondaryWidth = secondaryView.getMeasuredWidth();
        secondaryView.layout(width - secondaryWidth, 0, width, height);
        // While dragged or settling, the main view stays where the finger or the slide put it.
        int left = dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE
                ? mainView.getLeft() : (opened ? -secondaryWidth : 0);
        mainView.layout(left, 0, left + width, height);
    }

    /**
     * The secondary view is drawn only where the main view has moved away, whatever the main
     * view's background.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != secondaryView) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        canvas.clipRect(mainView.getRight(), 0, getWidth(), getHeight());
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !lockDrag && child == mainView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Keeps a scrolling parent from taking over the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return secondaryView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-secondaryView.getWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            invalidate();
            if (swipeListener != null && secondaryView.getWidth() > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, -left / (float) secondaryView.getWidth());
            }
        }

        /**
         * A fling or a release past half the secondary view's width decides the direction.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < -minFlingVelocity
                    || (xvel <= minFlingVelocity && releasedChild.getLeft() < -secondaryView.getWidth() / 2);
            opened = open;
            dragHelper.settleCapturedViewAt(open ? -secondaryView.getWidth() : 0, 0);
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                report();
            }
        }
    }
}
