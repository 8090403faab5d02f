package com.samsung.sds.uma.client.devkit.api;

import com.samsung.sds.uma.common.message.UmaVersionRequestReturn;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The UMA server's app information (version, update URL, system type code).
 */
public interface AppAPI {
    @POST
    Call<UmaVersionRequestReturn> getAppInfo(@Query("clientIdHash") String clientIdHash, @Url String requestUrl,
                                             @Query("system") String system);
}
