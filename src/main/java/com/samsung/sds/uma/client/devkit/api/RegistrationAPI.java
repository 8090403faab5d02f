package com.samsung.sds.uma.client.devkit.api;

import com.samsung.sds.uma.common.message.UmaRegistrationRequestGet;
import com.samsung.sds.uma.common.message.UmaRegistrationRequestReturn;
import com.samsung.sds.uma.common.message.UmaRegistrationResponsePost;
import com.samsung.sds.uma.common.message.UmaRegistrationResponseResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RegistrationAPI {

    // Request
    @POST
    Call<UmaRegistrationRequestReturn> request(@Url String requestUrl, @Body UmaRegistrationRequestGet request);

    // Response
    @POST
    Call<UmaRegistrationResponseResult> response(@Url String requestUrl, @Body UmaRegistrationResponsePost request);
}
