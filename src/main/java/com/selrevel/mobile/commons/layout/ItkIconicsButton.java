/*
 * An Iconics button that adds a tooltip, a convenience style resource and a convenience flag, and
 * can show a circular count badge. The flag switches the text colour between black and white
 * palettes when the button is enabled or disabled. Only the constructors that take attributes read
 * XML. The context is kept so the badge can be created the first time a positive count arrives.
 */
package com.selrevel.mobile.commons.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.selrevel.mobile.commons.R;
import com.mikepenz.iconics.view.IconicsButton;

public class ItkIconicsButton extends IconicsButton {

    /**
     * Kept for BadgeFactory.createCircle in setBadgeViewValue.
     */
    private Context context;
    private String tooltip;
    /**
     * Primitive, so it defaults to false and setEnabled uses the black colours unless
     * setConvenience(true) was called.
     */
    private boolean isConvenience;
    private Integer convenienceStyleResId;
    private BadgeView badgeView;

    public ItkIconicsButton(Context context) {
        super(context);
        this.context = context;
    }

    public ItkIconicsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getCustomAttrs(context, attrs);
    }

    public ItkIconicsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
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

    public void setConvenience(Boolean convenience) {
        isConvenience = convenience;
    }

    public Boolean getConvenience() {
        return isConvenience;
    }

    /**
     * Zero unbinds and drops an existing badge. A positive value creates the badge if needed, sets
     * the count and binds it to this button. A negative value, or zero with no badge, does
     * nothing. Example: 3 then 0 shows a badge reading 3, then removes it.
     */
    public void setBadgeViewValue(int value) {
        if (value == 0 && this.badgeView != null) {
            this.badgeView.unbind();
            this.badgeView = null;
        } else if (value > 0) {
            if (this.badgeView == null) {
                this.badgeView = BadgeFactory.createCircle(context);
            }

            this.badgeView.setBadgeCount(value);
            // Binding runs on every positive update, including when the badge already exists.
            this.badgeView.bind(this);
        }
    }

    private void getCustomAttrs(Context context, AttributeSet attributeSet) {
        // Follows the same pattern as the font-icon button, but reads the SquareIconicsButton
        // styleable. A missing convenienceStyleRes yields null.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SquareIconicsButton);
        tooltip = a.getString(R.styleable.SquareIconicsButton_tooltip);
        int convenienceResId = a.getResourceId(R.styleable.SquareIconicsButton_convenienceStyleRes, 0);
        convenienceStyleResId = convenienceResId != 0 ? convenienceResId : null;
        a.recycle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Sets the text colour of the whole button rather than recolouring individual compound
        // drawables.
        if (enabled) {
            if (!this.isConvenience) {
                this.setTextColor(getResources().getColor(R.color.colorMatIconBlackEnabled));
            } else {
                this.setTextColor(getResources().getColor(R.color.colorMatIconWhiteEnabled));
            }
        } else {
            if (!this.isConvenience) {
                this.setTextColor(getResources().getColor(R.color.colorMatIconBlackDisabled));
            } else {
                this.setTextColor(getResources().getColor(R.color.colorMatIconWhiteDisabled));
            }
        }
    }
}
