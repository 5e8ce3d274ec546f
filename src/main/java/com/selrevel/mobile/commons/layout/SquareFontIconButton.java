/*
 * Forces the font-icon button to a square sized by the larger spec dimension and centres the icon
 * again for that size.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands as wrapper for the {@link ItkFontIconButton} and introduces functionality to render content as square.
 */
@Deprecated
public class SquareFontIconButton extends ItkFontIconButton {

    public SquareFontIconButton(Context context) {
        super(context);
    }

    public SquareFontIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFontIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: specs of 40 and 56 give a 56 by 56 button. super.onMeasure already centred the
        // icon for the height spec, so it is centred again for the square size.
        int size = Math.max(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
        setComputedHeight(size);
        setFontIconCentered();
    }
}
