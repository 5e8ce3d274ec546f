/*
 * Builds greenDAO WHERE conditions from raw SQL that compare two columns of the same row.
 */
@file:JvmName("DaoUtils")

package com.selrevel.mobile.commons.util

import org.greenrobot.greendao.query.WhereCondition

fun createLocalVersionGtServerVersionCondition(): WhereCondition {
    return createGtCondition("LOCALVERSION", "SERVERVERSION")
}

// raw SQL condition "first > second"
fun createGtCondition(firstProperty: String,
                      secondProperty: String): WhereCondition {
    // Column names are inserted unquoted, so they must match the database columns exactly.
    return WhereCondition.StringCondition(firstProperty + " > " + secondProperty)
}
