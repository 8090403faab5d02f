/*
 * Retrofit interface that POSTs a discovery request body to a full URL given on each call and
 * returns the server's authenticator list reply.
 */
package com.samsung.sds.uma.client.devkit.api;

import com.samsung.sds.uma.common.message.UmaAuthenticatorsRequestReturn;
import com.samsung.sds.uma.common.message.UmaDiscoverRequestGet;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AccountAPI {
    @POST
    Call<UmaAuthenticatorsRequestReturn> getAuthenticators(@Url String requestUrl, @Body UmaDiscoverRequestGet request);
}
