package com.selrevel.fonticon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws one glyph of the icon font, centred in its bounds; the text size is its intrinsic size.
 */
public class FontIconDrawable extends Drawable {

    private final String icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontIconDrawable(String icon, float textSize) {
        this.icon = icon;
        paint.setTypeface(FontIconTypefaceHolder.getTypeface());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) paint.getTextSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) paint.getTextSize();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(icon, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
