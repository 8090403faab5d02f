package app.tms;

import sg.Call;
import sg.Callback;
import sg.Response;

import tc.Intrinsics;

/* compiled from: TMSManager.kt */

public final class TmsCallback implements Callback<Object> {
    /**
     * The response body is read only to convert it to a string, and the result is discarded. No
     * state changes on success.
     */
    @Override
    public final void onResponse(Call<Object> apiCall, Response<Object> apiResponseWrapper) {
        Intrinsics.e(apiCall, "call");
        Intrinsics.e(apiResponseWrapper, "response");
        Object obj = apiResponseWrapper.b;
        if (obj != null) {
            obj.toString();
        }
    }

    /**
     * The failure is converted to a string and dropped. It is neither rethrown nor reported.
     */
    @Override
    public final void onFailure(Call<Object> apiCall, Throwable th) {
        Intrinsics.e(apiCall, "call");
        Intrinsics.e(th, "t");
        th.toString();
    }
}
