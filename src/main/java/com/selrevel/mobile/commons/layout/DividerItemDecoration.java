/*
 * Draws a horizontal line under each visible RecyclerView child, using either the theme's
 * listDivider drawable or a given drawable resource. The flag decides whether the last visible
 * child also gets a line. No item offsets are reserved, so the line is painted over whatever lies
 * just below each child.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private boolean dividerOnLast;

    /**
     * Default divider will be used
     * @param context
     */
    public DividerItemDecoration(Context context) {
        this(context, false);
    }

    public DividerItemDecoration(Context context, boolean addingBottomLine) {
        // Index 0 below refers to the only attribute in ATTRS; the styled array is recycled as
        // soon as the drawable is read.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        dividerOnLast = addingBottomLine;
    }

    /**
     * Custom divider will be used
     * @param context
     * @param resId
     */
    public DividerItemDecoration(Context context, int resId) {
        this(context, resId, false);
    }

    public DividerItemDecoration(Context context, int resId, boolean addingBottomLine) {
        divider = ContextCompat.getDrawable(context, resId);
        dividerOnLast = addingBottomLine;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Leaves out the last child, e.g. with 4 visible children and the flag false, lines go
        // under children 0 to 2 only; with no children nothing is decremented.
        if (!dividerOnLast && childCount > 0) {
            childCount--;
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The line starts just below the child's bottom margin, is as tall as the drawable's
            // intrinsic height, and spans the width inside the parent's padding.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
