/*
 * Extends SimpleItem with an on/off state, an enabled flag, alternate text and a listener for
 * switch changes.
 */
package com.selrevel.mobile.commons.data.view.contract;

import android.widget.CompoundButton;

public interface SwitchItem extends SimpleItem {

    boolean isActivated();
    boolean isEnabled();
    String getAlternateText();
    CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener();

}
