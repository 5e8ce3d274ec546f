/*
 * Declares two generic Retrofit calls whose full URL and Authorization header are supplied per
 * call, returning the raw ResponseBody so callers parse it themselves.
 */
package com.selrevel.mobile.commons.rest

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CommonRetrofitInterface {

    @POST
    fun postForEntity(@Header("Authorization") credentials: String, @Url url: String, @Body request: Any): Call<ResponseBody>

    @GET
    fun getForEntity(@Header("Authorization") credentials: String, @Url url: String): Call<ResponseBody>
}
