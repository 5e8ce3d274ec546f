package com.selrevel.mobile.commons.util.contract

/**
 * Abstracts the android string resources away.
 */
interface AndroidResourceReasoner {

    /* Returns the string for the given resource id. */
    fun getString(resId: Int): String

}
