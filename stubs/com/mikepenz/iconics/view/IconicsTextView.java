/*
 * Stand-in for IconicsTextView of com.mikepenz:iconics-views 5.x, which no registry serves in a
 * version that fits iconics-core 5.3.0. Text such as "{gmi-account}" is shown as the icon through
 * iconics-core's Iconics.style and the registered fonts.
 */
package com.mikepenz.iconics.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mikepenz.iconics.Iconics;

public class IconicsTextView extends AppCompatTextView {

    public IconicsTextView(Context context) {
        super(context);
    }

    public IconicsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconicsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
        } else {
            super.setText(Iconics.style(new SpannableString(text)), BufferType.SPANNABLE);
        }
    }
}
