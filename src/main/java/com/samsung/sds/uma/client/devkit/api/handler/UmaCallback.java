/*
 * Adapts Retrofit's Callback into two abstract hooks: onSuccess with the parsed body for
 * successful HTTP replies, and onFailure with a status code and message for everything else.
 * Transport failures become UMA_NETWORK_ERROR. Failed HTTP replies have their error body parsed as
 * ExceptionVO JSON, falling back to UMA_EXPECTATION_FAILED when reading or parsing fails.
 */
package com.samsung.sds.uma.client.devkit.api.handler;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.sds.uma.client.devkit.exception.ExceptionVO;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public abstract class UmaCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(UmaStatusCode.UMA_NETWORK_ERROR.getCode(), "Network Error: " + t.toString());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // isSuccessful covers HTTP codes 200 to 299; the body is passed on without any status
        // check.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            try {
                // A missing error body or an empty JSON string ends in a NullPointerException, and
                // non-JSON text in a JsonSyntaxException, both caught below.
                ExceptionVO exceptionVO = gson.fromJson(response.errorBody().string(), ExceptionVO.class);
                onFailure(exceptionVO.getUmaStatusCode(), exceptionVO.getErrorMessage());
            } catch (IOException | IllegalStateException e) {
                onFailure(UmaStatusCode.UMA_EXPECTATION_FAILED.getCode(), "message: " + e.getMessage());
            } catch (JsonSyntaxException | NullPointerException e) {
                onFailure(UmaStatusCode.UMA_EXPECTATION_FAILED.getCode(), "message: " + response.message());
            }
        }
    }

    public abstract void onFailure(int statusCode, String message);

    public abstract void onSuccess(T response);
}
