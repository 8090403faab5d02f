package com.samsung.sds.uma.client.devkit.api;

import com.samsung.sds.uma.common.message.UmaAuthenticationRequestGet;
import com.samsung.sds.uma.common.message.UmaAuthenticationRequestReturn;
import com.samsung.sds.uma.common.message.UmaAuthenticationResponsePost;
import com.samsung.sds.uma.common.message.UmaAuthenticationResponseResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Uses the same message types as AuthenticationAPI. Only the caller-supplied URL tells the two
 * apart.
 */
public interface ConfirmationAPI {

    // Request
    @POST
    Call<UmaAuthenticationRequestReturn> request(@Url String requestUrl, @Body UmaAuthenticationRequestGet request);

    // Response
    @POST()
    Call<UmaAuthenticationResponseResult> response(@Url String requestUrl, @Body UmaAuthenticationResponsePost request);
}
