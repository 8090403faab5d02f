/*
 * A Retrofit callback for any response type that only inspects the outcome. After non-null checks
 * on its arguments, it turns a non-null response body, or the failure's throwable, into a string;
 * nothing is returned or stored.
 */
package app.tms;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/* compiled from: TMSManager.kt */

public final class TmsCallback implements Callback<Object> {
    @Override
    public final void onResponse(Call<Object> apiCall, Response<Object> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        Object obj = apiResponseWrapper.body();
        if (obj != null) {
            obj.toString();
        }
    }

    @Override
    public final void onFailure(Call<Object> apiCall, Throwable th) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        th.toString();
    }
}
