/*
 * Wraps CommonRetrofitInterface with Basic authentication and a Jackson mapper. Callers post an
 * object to a URL and get the response either as raw text or deserialized into a requested class.
 */
package com.selrevel.mobile.commons.rest

import com.fasterxml.jackson.databind.ObjectMapper
import com.selrevel.mobile.commons.util.getCommonRetrofitInterface
import com.selrevel.mobile.commons.util.getUpperCaseMapper
import java.io.IOException

class Retrofit2RestTemplate(connectionTimeout: Long, readTimeout: Long, private val credentials: String) {

    private val commonRetrofitInterface: CommonRetrofitInterface = getCommonRetrofitInterface(connectionTimeout, readTimeout)
    private val mapper: ObjectMapper = getUpperCaseMapper(true)

    @Throws(IOException::class)
    fun <T> postForEntity(url: String, request: Any, tClass: Class<T>): T? {
        // execute() runs synchronously on the calling thread; body() is null for non-2xx
        // responses, which then yield null.
        val responseBody = commonRetrofitInterface.postForEntity(String.format("Basic %s", credentials), url, request)
                .execute().body()

        val result = responseBody?.string()
        // String results are returned raw, everything else is deserialized
        return result?.let {
            // The unchecked cast holds because T is String on this branch.
            if (tClass == String::class.java) result as T else mapper.readValue(it, tClass)
        }
    }
}
