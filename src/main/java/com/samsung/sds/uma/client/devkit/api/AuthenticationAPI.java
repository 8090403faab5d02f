/*
 * Retrofit interface for a two-step authentication exchange: request posts the request message and
 * gets its return, response posts the client's response and gets the result. Both send to a URL
 * supplied per call through @Url, so no path is fixed here.
 */
package com.samsung.sds.uma.client.devkit.api;

import com.samsung.sds.uma.common.message.UmaAuthenticationRequestGet;
import com.samsung.sds.uma.common.message.UmaAuthenticationRequestReturn;
import com.samsung.sds.uma.common.message.UmaAuthenticationResponsePost;
import com.samsung.sds.uma.common.message.UmaAuthenticationResponseResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthenticationAPI {

    @POST
    Call<UmaAuthenticationRequestReturn> request(@Url String requestUrl, @Body UmaAuthenticationRequestGet request);

    @POST
    Call<UmaAuthenticationResponseResult> response(@Url String requestUrl, @Body UmaAuthenticationResponsePost request);
}
