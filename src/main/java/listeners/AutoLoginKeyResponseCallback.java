/*
 * Retrofit callback that updates the shared push flag from a server reply. When the body's code is
 * 3000 or 98, the flag becomes true only if the loginFlag given at construction is exactly "Y",
 * and false otherwise. A failure, a null body or any other code changes nothing.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import kotlin.jvm.internal.Intrinsics;
import app.model.ApiResponseBody;
import app.model.PushConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AutoLoginKeyResponseCallback implements Callback<ApiResponseBody> {
    public final String loginFlag;
    public final PushConfig service;

    public AutoLoginKeyResponseCallback(PushConfig pushConfig, String str) {
        this.service = pushConfig;
        this.loginFlag = str;
    }

    @Override
    public final void onFailure(Call<ApiResponseBody> apiCall, Throwable t) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<ApiResponseBody> apiCall, Response<ApiResponseBody> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ApiResponseBody body = apiResponseWrapper.body();
        if (body != null) {
            // String.valueOf turns a null code into the text "null", so a missing code never
            // matches and is ignored like any other value.
            String code = String.valueOf(body.getCode());
            if (Intrinsics.areEqual(code, "3000") || Intrinsics.areEqual(code, "98")) {
                HppApplication.Globals.getConfigValue().setPushFlag(Intrinsics.areEqual(this.loginFlag, "Y"));
            }
        }
    }
}
