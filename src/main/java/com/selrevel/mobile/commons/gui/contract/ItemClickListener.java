package com.selrevel.mobile.commons.gui.contract;

import android.view.View;

/**
 * Callback for a click on a recycler view row; position is the index of the clicked item in the
 * listing.
 */
public interface ItemClickListener {
    /**
     * Wird aufgerufen wenn auf ein Objekt in einem recycler view geklickt wird.
     * @param view view
     * @param position Position in der Auflistung
     */
    void onItemClick(View view, int position );
}
