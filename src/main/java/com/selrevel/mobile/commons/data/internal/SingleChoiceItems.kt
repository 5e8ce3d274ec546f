/*
 * Bundles the choice labels, the checked index (default 0) and a click listener for a dialog.
 */
package com.selrevel.mobile.commons.data.internal

import android.content.DialogInterface

class SingleChoiceItems(
        var items: Array<CharSequence>? = null,
        var checkedItem: Int = 0,
        var listener: DialogInterface.OnClickListener? = null) {


}
