/*
 * Builds Jackson mappers that ignore unknown JSON properties and use one fixed millisecond date
 * pattern, optionally in UTC, plus a variant that adds UpperCaseStrategy naming.
 * mapDefaultResponse parses a raw server body with the UTC mapper and never returns null: on any
 * failure it builds an error DefaultResponse instead.
 */
@file:JvmName("JsonUtils")

package com.selrevel.mobile.commons.util

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.selrevel.mobile.commons.R
import com.selrevel.mobile.commons.data.api.model.DefaultResponse
import com.selrevel.mobile.commons.data.api.model.factory.DefaultResponseFactory
import com.selrevel.mobile.commons.logging.ItkLogger
import com.selrevel.mobile.commons.mapping.UpperCaseStrategy
import com.selrevel.mobile.commons.util.contract.AndroidResourceReasoner

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

private val logger = ItkLogger.getInstance()

fun getMapper(useUTC: Boolean): ObjectMapper {
    val mapper = ObjectMapper()
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    // The Z is a quoted literal, not a zone field, so the zone comes only from format.timeZone
    // below.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.GERMANY)
    if (useUTC) {
        format.timeZone = TimeZone.getTimeZone("UTC")
    }
    mapper.dateFormat = format
    return mapper
}

fun getUpperCaseMapper(useUTC: Boolean): ObjectMapper {
    val mapper = getMapper(useUTC)
    mapper.propertyNamingStrategy = UpperCaseStrategy()
    return mapper
}

fun mapDefaultResponse(response: String?, androidResourceReasoner: AndroidResourceReasoner): DefaultResponse {
    val mapper = getMapper(true)
    var defaultResponse: DefaultResponse? = null
    try {
        if (response != null) {
            defaultResponse = mapper.readValue(response, DefaultResponse::class.java)
        }
    } catch (e: Exception) {
        logger.w("mobileCommons", e.message)
    }
    // A null body, a parse failure (logged above) or a JSON null all leave defaultResponse null
    // and lead to the fallback, whose message carries the raw body or this placeholder.
    val resp = response ?: "<empty response>"
    return defaultResponse ?: DefaultResponseFactory.createDefaultResponse(
        androidResourceReasoner.getString(R.string.internal_error),
        androidResourceReasoner.getString(R.string.binding_response_error) + resp
    )
}
