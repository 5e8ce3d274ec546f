@file:JvmName("SQLUtils")

package com.selrevel.mobile.commons.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.commons.text.StringEscapeUtils

// TODO this should be a template/external file or be setup to avoid hardcoding e.g Date or simple additional lines
const val SQL_FOOTER =
    "\ngo\n\n/**********************************************\n" +
            "* eof\n" +
            "**********************************************/"

/**
 * Wrap value in single quotes ''
 */
private fun formatGUID(guid: String?): String? {
    return if (guid == null) null
    else "'$guid'"

}

/**
 * Wrap escaped value in single quotes ''
 */
private fun formatString(line: String?): String? {
    val escString = StringEscapeUtils.escapeJava(line)?.replace("'", "''")
    return if (line == null) null
    else "'$escString'"
}

/**
 * Converts a date to String and wraps it in single quotes
 */
private fun formatDateTime(dateOrNull: Date?): String? {
    val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY)
    return dateOrNull?.let {
        "'${fmt.format(it)}"
    } + '\''
}

/**
 * SQL INT conversion
 */
private fun formatInteger(int: Int?): String? {
    return int?.toString()
}

/**
 * SQL long conversion
 */
private fun formatLong(long: Long?): String? {
    return long?.toString()
}

/**
 * SQL Boolean conversion
 * @param boolean: boolean expression e.g. myString == null
 */
private fun formatBoolean(boolean: Boolean): String? {
    return if (boolean) "true" else "false"
}

/**
 * Converts the value based on the type to the correct SQL format
 */
fun formatSQLValue(any: Any?): String? {
    return when (any) {
        is String -> formatString(any)
        is Date -> formatDateTime(any)
        is Int -> formatInteger(any)
        is Long -> formatLong(any)
        is Boolean -> formatBoolean(any)
        else -> null
    }
}

/**
 * Creates a header with version and running script info
 * @param tourno: tour number written to the header
 */
fun getSQLHeader(tourno: String, date: String, version: String): String {
    val customHeader = "/**********************************************\n" +
            "* Acme Corp\n" +
            "* Tour: $tourno\n" +
            "* Date: $date\n" +
            "* Software: $version\n" +
            "**********************************************/"
    return "$customHeader\n\n"
}

/**
 * Returns the SQL footer
 */
fun getSQLFooter(): String {
    return SQL_FOOTER
}
