/*
 * Resolves a color attribute through the context's styled attributes, returns 0 when it is not
 * defined, and recycles the array.
 */
@file:JvmName("ColorUtils")

package com.selrevel.mobile.commons.util

import android.content.Context
import android.util.TypedValue

fun fetchStyleColor(context: Context, attrColor: Int): Int {
    val typedValue = TypedValue()

    val array = context.obtainStyledAttributes(
            typedValue.data, intArrayOf(attrColor))
    val color = array.getColor(0, 0)

    array.recycle()

    return color
}
