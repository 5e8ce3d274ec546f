/*
 * A button that draws a font icon as a compound drawable, keeps it vertically centred and tints it
 * by state. The constructors that take attributes read the tooltip and convenience style from XML.
 * setCompoundDrawables records the text size of the top icon. onMeasure stores the height from the
 * measure spec, then setFontIconCentered turns that height and the icon size into padding.
 * setEnabled picks the icon colour from the enabled state and the convenience flag.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.selrevel.fonticon.FontIconButton;
import com.selrevel.fonticon.FontIconDrawable;
import com.selrevel.mobile.commons.R;

@Deprecated
public class ItkFontIconButton extends FontIconButton {
    /**
     * Zero means no top FontIconDrawable has been recorded, which makes setFontIconCentered fall
     * back to the md_icon_size dimension scaled by the font scale.
     */
    private float computedTextSize = 0;
    /**
     * Height in pixels used for centring. onMeasure sets it from the height spec; subclasses can
     * set it through setComputedHeight before centring again.
     */
    private int computedHeight;
    /**
     * Null when the XML gave no convenienceStyleRes, because getCustomAttrs maps resource id 0 to
     * null.
     */
    private Integer convenienceStyleResId;
    /**
     * Three states: null and FALSE both give the black icon colours in setEnabled, and only TRUE
     * selects the white ones.
     */
    private Boolean isConvenience;

    private String tooltip;

    /**
     * Reads no XML attributes, so tooltip and convenienceStyleResId stay null.
     */
    public ItkFontIconButton(Context context) {
        super(context);
    }

    public ItkFontIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        getCustomAttrs(context, attrs);
    }

    public ItkFontIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getCustomAttrs(context, attrs);
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public Integer getConvenienceStyleResId() {
        return convenienceStyleResId;
    }

    public void setConvenienceStyleResId(Integer convenienceStyleResId) {
        this.convenienceStyleResId = convenienceStyleResId;
    }

    public Boolean getConvenience() {
        return isConvenience;
    }

    public int getComputedHeight() {
        return computedHeight;
    }

    public void setComputedHeight(int computedHeight) {
        this.computedHeight = computedHeight;
    }

    public void setConvenience(Boolean convenience) {
        isConvenience = convenience;
    }

    /**
     * Reads from the SquareFontIconButton styleable, which the square subclass shares. The
     * TypedArray is recycled once both values are read, and isConvenience is left untouched.
     */
    private void getCustomAttrs(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SquareFontIconButton);
        tooltip = a.getString(R.styleable.SquareFontIconButton_tooltip);
        int convenienceResId = a.getResourceId(R.styleable.SquareFontIconButton_convenienceStyleRes, 0);
        convenienceStyleResId = convenienceResId != 0 ? convenienceResId : null;

        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only compound drawables that are FontIconDrawable are recoloured. Null slots and other
        // drawable types fail the instanceof check and keep their colour.
        for (Drawable compoundDrawable : this.getCompoundDrawables()) {
            if (compoundDrawable instanceof FontIconDrawable) {
                FontIconDrawable iconDrawable = (FontIconDrawable) compoundDrawable;
                if (enabled) {
                    if (!Boolean.TRUE.equals(this.isConvenience)) {
                        iconDrawable.setTextColor(getResources().getColor(R.color.colorMatIconBlackEnabled));
                    } else {
                        iconDrawable.setTextColor(getResources().getColor(R.color.colorMatIconWhiteEnabled));
                    }
                } else {
                    if (!Boolean.TRUE.equals(this.isConvenience)) {
                        iconDrawable.setTextColor(getResources().getColor(R.color.colorMatIconBlackDisabled));
                    } else {
                        iconDrawable.setTextColor(getResources().getColor(R.color.colorMatIconWhiteDisabled));
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec size, not the measured height, so under an AT_MOST spec the centring
        // assumes the largest allowed height.
        computedHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Must run after computedHeight is updated, because the padding is derived from it.
        setFontIconCentered();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);

        // Save font icon text size, so it can be later used to propely center it by setting padding
        if (top != null) {
            // Only the top drawable's size is recorded. Icons set on the left, right or bottom
            // leave the previous value in place.
            if (top instanceof FontIconDrawable) {
                computedTextSize = ((FontIconDrawable) top).getTextSize();
            }
        }
    }

    protected void setFontIconCentered() {
        // Get the font scale based on the displayed font-scale size
        float fontScale = getResources().getConfiguration().fontScale;

        // Example: with no recorded size, a fontScale of 1.3 and md_icon_size resolving to 24px,
        // textSize is 31.2.
        float textSize = (computedTextSize == 0 ? getResources().getDimension(R.dimen.md_icon_size) * fontScale : computedTextSize);

        // Calculate the centered top padding
        int topPadding = (computedHeight - (int) textSize) / 2;

        // Apply top padding to the text, which will overlap with the computedheight and this will be centered
        // in the measured view
        setCompoundDrawablePadding(-1 * topPadding);
        // Example: computedHeight 48 and textSize 24 give topPadding 12, so the top padding
        // becomes 12 and the drawable padding becomes -12. An icon taller than the height makes
        // topPadding negative.
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
    }
}
