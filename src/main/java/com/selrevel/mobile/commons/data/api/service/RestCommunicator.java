/*
 * Builds a Retrofit-backed RegistrationService at the registration URL taken from app resources.
 * It exposes that service, and a way to fetch the server's public key from the same URL.
 * Everything is wired in the constructor, so the service is ready as soon as the object exists.
 */
package com.selrevel.mobile.commons.data.api.service;

import android.content.Context;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selrevel.mobile.commons.R;
import com.selrevel.mobile.commons.util.JsonUtils;
import com.selrevel.mobile.commons.util.RestUtils;

import java.security.PublicKey;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Singleton
@SuppressWarnings({"unused", "WeakerAccess"})
public class RestCommunicator {

    private Context mContext;
    private String baseUrl;

    private RegistrationService registrationService;

    @Inject
    public RestCommunicator(Context mContext) {
        this.mContext = mContext;
        // Retrofit resolves the relative endpoint paths, such as "announce", against this value.
        // Its builder rejects a base URL that does not end in a slash.
        baseUrl = mContext.getString(R.string.registration_url_rls);

        ObjectMapper mapper = JsonUtils.getUpperCaseMapper(true);
        // Lets JSON property names match fields regardless of case, on top of what the upper-case
        // mapper already does.
        mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(RestUtils.getSSLOkHttpClient())
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();

        registrationService = retrofit.create(RegistrationService.class);
    }

    public RegistrationService getRegistrationService() {
        return registrationService;
    }

    public PublicKey getPublicKeyFromServer() {
        return RestUtils.getPublicKeyFromServer(baseUrl);
    }
}
