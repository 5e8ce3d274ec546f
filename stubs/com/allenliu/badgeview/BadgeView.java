/*
 * Stand-in for com.allenliu.badgeview (BadgeView library), which no registry serves. A text view
 * showing a count, drawn in the top right corner of the view it is bound to (through that view's
 * overlay, so the view tree is left as it is). Only the members this project uses.
 */
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final int size;
    private View target;

    private final Drawable overlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            BadgeView.this.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final View.OnLayoutChangeListener relayout =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> place();

    BadgeView(Context context) {
        super(context);
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        setBackground(circle);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // one line, not setSingleLine: that scrolls its text into view only on a window, which the
        // badge never has
        setMaxLines(1);
        // never added to a parent: TextView reads its own layout params when the count changes
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    public BadgeView setBadgeCount(int count) {
        setText(String.valueOf(count));
        place();
        return this;
    }

    /**
     * Binding again to the same view only refreshes the badge.
     */
    public BadgeView bind(View view) {
        if (target != view) {
            unbind();
            target = view;
            target.getOverlay().add(overlay);
            target.addOnLayoutChangeListener(relayout);
        }
        place();
        return this;
    }

    public void unbind() {
        if (target != null) {
            target.getOverlay().remove(overlay);
            target.removeOnLayoutChangeListener(relayout);
            target.invalidate();
            target = null;
        }
    }

    private void place() {
        measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        layout(0, 0, size, size);
        if (target != null) {
            int width = target.getWidth();
            overlay.setBounds(width - size, 0, width, size);
            target.invalidate();
        }
    }
}
