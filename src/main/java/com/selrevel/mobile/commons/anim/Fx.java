package com.selrevel.mobile.commons.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slide animations for views that open and close below a title, done on the view's height. The
 * callers set the visibility: VISIBLE before slideDown, GONE after slideUp.
 */
public final class Fx {

    private static final long DURATION_MS = 300;

    private Fx() {
    }

    /**
     * The view grows from no height to its laid out height.
     */
    public static void slideDown(Context context, View view) {
        start(view, true);
    }

    /**
     * The view shrinks from its laid out height to none.
     */
    public static void slideUp(Context context, View view) {
        start(view, false);
    }

    private static void start(final View view, final boolean open) {
        // Ends a running slide first, so its end restores the height before it is read here.
        view.clearAnimation();
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int height = params.height;
        Animation animation = new Animation() {
            private int full = -1;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (full < 0) {
                    full = view.getHeight();
                }
                params.height = (int) (full * (open ? interpolatedTime : 1f - interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                params.height = height;
                view.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        animation.setDuration(DURATION_MS);
        view.startAnimation(animation);
    }
}
