/*
 * Adds no behaviour: each constructor passes straight to ItkIconicsButton, which reads the
 * SquareIconicsButton styleable.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SquareIconicsButton extends ItkIconicsButton {

    public SquareIconicsButton(Context context) {
        super(context);
    }

    public SquareIconicsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareIconicsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
