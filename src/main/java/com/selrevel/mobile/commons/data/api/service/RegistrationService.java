/*
 * Declares four Retrofit POST endpoints that sit under the registration base URL. Each one sends
 * its Authorization header value and a body that the converter serializes. Each returns a Call
 * that runs only once it is executed or enqueued, and its reply is parsed as RegisterResponse.
 */
package com.selrevel.mobile.commons.data.api.service;

import com.selrevel.mobile.commons.data.api.model.MessageDeviceRequest;
import com.selrevel.mobile.commons.data.api.model.RegisterRequest;
import com.selrevel.mobile.commons.data.api.model.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RegistrationService {

    @POST("announce")
    Call<RegisterResponse> postAnnounceAndRegistration(@Header("Authorization") String authHeader, @Body RegisterRequest body);

    @POST("register")
    Call<RegisterResponse> postRegistration(@Header("Authorization") String authHeader, @Body RegisterRequest body);

    @POST("refresh")
    Call<RegisterResponse> postRefresh(@Header("Authorization") String authHeader, @Body RegisterRequest body);

    @POST("deviceinformation")
    Call<RegisterResponse> postDeviceInformation(@Header("Authorization") String authHeader, @Body MessageDeviceRequest body);

}
