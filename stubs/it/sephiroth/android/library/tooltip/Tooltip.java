/*
 * Stand-in for it.sephiroth.android.library.tooltip (android-target-tooltip), which no registry
 * serves. Shows the text in a popup above the anchor and closes it by its close policy or after
 * its duration. The arrow and the overlay are not drawn. Only the members this project uses.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public enum Gravity {
        TOP
    }

    public static class ClosePolicy {
        boolean inside;
        boolean outside;

        /**
         * close: a touch on the tooltip closes it. The touch is not passed on either way.
         */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            inside = close;
            return this;
        }

        /**
         * close: a touch outside the tooltip closes it. The touch still reaches the view below.
         */
        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            return this;
        }
    }

    public static class Builder {
        View anchor;
        ClosePolicy closePolicy = new ClosePolicy();
        long duration;
        long activateDelay;
        long showDelay;
        CharSequence text;
        int maxWidth;
        int styleId;

        /**
         * The id names the tooltip in the library; the stand-in does not use it.
         */
        public Builder(int id) {
        }

        /**
         * Only TOP exists: the tooltip is centred above the anchor.
         */
        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            return this;
        }

        /**
         * duration in ms after which the tooltip closes by itself; 0 or less keeps it open.
         */
        public Builder closePolicy(ClosePolicy policy, long duration) {
            closePolicy = policy;
            this.duration = duration;
            return this;
        }

        /**
         * Touches within this many ms after showing do not close the tooltip.
         */
        public Builder activateDelay(long ms) {
            activateDelay = ms;
            return this;
        }

        public Builder showDelay(long ms) {
            showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        /**
         * The style is applied to the text view (background, text colour and size, padding).
         */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static class TooltipView {
        private final Context context;
        private final Builder builder;
        private PopupWindow popup;
        private long activeAt;

        TooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        public void show() {
            builder.anchor.postDelayed(this::showNow, builder.showDelay);
        }

        public void hide() {
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
        }

        private void showNow() {
            View anchor = builder.anchor;
            // The anchor's window may be gone once the delay has passed.
            if (anchor.getWindowToken() == null) {
                return;
            }
            TextView textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.outside);
            popup.setTouchInterceptor((v, event) -> {
                if (SystemClock.uptimeMillis() < activeAt) {
                    return true;
                }
                int action = event.getActionMasked();
                if ((action == MotionEvent.ACTION_OUTSIDE && builder.closePolicy.outside)
                        || (action == MotionEvent.ACTION_DOWN && builder.closePolicy.inside)) {
                    hide();
                }
                return true;
            });
            activeAt = SystemClock.uptimeMillis() + builder.activateDelay;
            int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
            int y = -(anchor.getHeight() + textView.getMeasuredHeight());
            popup.showAsDropDown(anchor, x, y);
            if (builder.duration > 0) {
                PopupWindow shown = popup;
                anchor.postDelayed(() -> {
                    if (popup == shown) {
                        hide();
                    }
                }, builder.duration);
            }
        }
    }
}
