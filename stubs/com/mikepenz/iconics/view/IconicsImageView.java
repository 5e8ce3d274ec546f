/*
 * Stand-in for IconicsImageView of com.mikepenz:iconics-views 5.x, which no registry serves in a
 * version that fits iconics-core 5.3.0: an image view showing an iconics-core IconicsDrawable.
 */
package com.mikepenz.iconics.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.iconics.IconicsDrawable;

public class IconicsImageView extends AppCompatImageView {

    public IconicsImageView(Context context) {
        super(context);
    }

    public IconicsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconicsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIcon(IconicsDrawable icon) {
        setImageDrawable(icon);
    }
}
