/*
 * Turns the push config response into one Boolean for its callback. Only a body with code "3000"
 * can yield true: the stored push flag is then set from simpleSignYn being exactly "Y", and that
 * flag is passed on. Every other outcome, whether a failure, a null body or another code, passes
 * false and leaves the flag untouched.
 */
package app.dialog;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.ApiResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceCheckCallback implements Callback<ApiResponseBody> {
    public final Function1<Boolean, Unit> callback;

    public ServiceCheckCallback(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ApiResponseBody> apiCall, Throwable th) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        th.getMessage();
        // A network failure also yields false, so the callback runs once per request either way.
        this.callback.invoke(false);
    }

    @Override
    public final void onResponse(Call<ApiResponseBody> apiCall, Response<ApiResponseBody> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ApiResponseBody apiResponseBody = apiResponseWrapper.body();
        // A null body counts as not agreed, like a failure.
        if (apiResponseBody == null) {
            this.callback.invoke(false);
        } else {
            apiResponseBody.toString();
            // The comparison is case sensitive, so only "3000" matches, and a simpleSignYn of "y"
            // would set the flag to false.
            if (StringsKt.equals(apiResponseBody.getCode(), "3000", false)) {
                HppApplication.Globals.getConfigValue().setPushFlag(StringsKt.equals(apiResponseBody.getSimpleSignYn(), "Y", false));
                this.callback.invoke(HppApplication.Globals.getConfigValue().getPushFlag());
            } else {
                this.callback.invoke(false);
            }
        }
    }
}
