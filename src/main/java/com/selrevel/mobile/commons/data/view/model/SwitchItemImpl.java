/*
 * Holds the state of one switch row: whether it is on, whether it can be changed, an alternate
 * text and the listener for changes. The title and subtitle are kept by SimpleItemImpl. Each value
 * comes from the constructor and can be replaced through its setter, and nothing here calls the
 * listener.
 */
package com.selrevel.mobile.commons.data.view.model;

import android.widget.CompoundButton;

import com.selrevel.mobile.commons.data.view.contract.SwitchItem;

public class SwitchItemImpl extends SimpleItemImpl implements SwitchItem {

    private boolean activated;
    private boolean enabled;
    private String alternateText;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public SwitchItemImpl(String title, String subtitle, boolean activated, boolean enabled, String alternateText, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Uses the two-argument super constructor, so no child class is passed.
        super(title, subtitle);
        this.activated = activated;
        this.enabled = enabled;
        this.alternateText = alternateText;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    public String getAlternateText() {
        return alternateText;
    }

    /**
     * Replacing the listener here changes only what getOnCheckedChangeListener returns afterwards.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }
}
