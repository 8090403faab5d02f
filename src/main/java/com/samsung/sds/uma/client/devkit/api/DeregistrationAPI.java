package com.samsung.sds.uma.client.devkit.api;

import com.samsung.sds.uma.common.message.UmaDeregistrationRequestGet;
import com.samsung.sds.uma.common.message.UmaDeregistrationRequestReturn;
import com.samsung.sds.uma.common.message.UmaDeregistrationResponsePost;
import com.samsung.sds.uma.common.message.UmaDeregistrationResponseResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DeregistrationAPI {

    // Request
    @POST
    Call<UmaDeregistrationRequestReturn> request(@Url String requestUrl, @Body UmaDeregistrationRequestGet request);

    // Response
    @POST
    Call<UmaDeregistrationResponseResult> response(@Url String requestUrl, @Body UmaDeregistrationResponsePost request);
}
