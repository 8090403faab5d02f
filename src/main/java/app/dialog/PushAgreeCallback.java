/*
 * Retrofit callback for a push agreement request. On a response with a body whose code, as text,
 * is "3000" or "98", it stores the push flag in the app config. Failures, null bodies and other
 * codes change nothing.
 */
package app.dialog;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import java.util.Objects;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import app.model.ApiResponseBody;
import app.model.PushConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PushAgreeCallback implements Callback<ApiResponseBody> {
    /**
     * Fixed to "Y" by the constructor, so a matching response always sets the push flag to true.
     */
    public final String agreeFlag;
    public final PushConfig owner;

    public PushAgreeCallback(PushConfig pushConfig) {
        this.owner = pushConfig;
        this.agreeFlag = "Y";
    }

    @Override
    public final void onFailure(Call<ApiResponseBody> apiCall, Throwable th) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        th.getMessage();
    }

    @Override
    public final void onResponse(Call<ApiResponseBody> apiCall, Response<ApiResponseBody> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ApiResponseBody apiResponseBody = apiResponseWrapper.body();
        if (apiResponseBody != null) {
            Objects.toString(this.owner);
            apiResponseBody.toString();
            // A code of 3000 or 98 passes; a code such as 200 or 500 leaves the config untouched.
            String resultCode = String.valueOf(apiResponseBody.getCode());
            if (Intrinsics.areEqual(resultCode, "3000") || Intrinsics.areEqual(resultCode, "98")) {
                AppConfig configValue = HppApplication.Globals.getConfigValue();
                String str = this.agreeFlag;
                configValue.setPushFlag(Intrinsics.areEqual(str, "Y"));
            }
        }
    }
}
