package listeners;

import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.model.CountResponse;

/**
 * Fills the count text on the member settings screen from the count response.
 */
public final class AppSettingValueCallback implements retrofit2.Callback<CountResponse> {
    public final AppSettingMemberActivity activity;

    public AppSettingValueCallback(AppSettingMemberActivity appSettingMemberActivity) {
        this.activity = appSettingMemberActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<CountResponse> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        // Failure is ignored; the count text keeps its previous value.
    }

    @Override
    public final void onResponse(retrofit2.Call<CountResponse> call, retrofit2.Response<CountResponse> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // Only a successful HTTP status with a body updates the view; other statuses are dropped
        // silently.
        if (response.isSuccessful()) {
            CountResponse body = response.body();
            if (body != null) {
                AppSettingMemberActivity appSettingMemberActivity = this.activity;
                appSettingMemberActivity.getBinding().layoutCount.textCount.setText(String.valueOf(body.getCount()));
            }
        }
    }
}
