/*
 * Wraps each element of a list with ObjectDataMap.wrapBean, keeping order, and passes a null list
 * through as null.
 */
package com.selrevel.mobile.commons.util

import com.x5.util.ObjectDataMap

import java.util.ArrayList

object TemplateUtils {

    @JvmStatic
    fun boxListOfBeans(list: List<*>?): List<Map<*, *>>? {
        if (list == null) return null
        val box = ArrayList<Map<*, *>>()
        for (obj in list) box.add(ObjectDataMap.wrapBean(obj))
        return box
    }
}
