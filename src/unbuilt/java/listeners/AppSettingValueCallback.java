package listeners;

import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.model.CountResponse;

/**
 * Fills the count text on the member settings screen from the count response.
 */
public final class AppSettingValueCallback implements sg.e_2<CountResponse> {
    public final AppSettingMemberActivity activity;

    public AppSettingValueCallback(AppSettingMemberActivity appSettingMemberActivity) {
        this.activity = appSettingMemberActivity;
    }

    @Override
    public final void a(sg.c_2<CountResponse> call, Throwable t) {
        tc.j_2.e(call, "call");
        tc.j_2.e(t, "t");
        // Failure is ignored; the count text keeps its previous value.
        t.getMessage();
    }

    @Override
    public final void b(sg.c_2<CountResponse> call, sg.a0_2<CountResponse> response) {
        tc.j_2.e(call, "call");
        tc.j_2.e(response, "response");
        // Only a successful HTTP status with a body updates the view; other statuses are dropped
        // silently.
        if (response.a.b()) {
            CountResponse body = response.b;
            if (body != null) {
                AppSettingMemberActivity appSettingMemberActivity = this.activity;
                appSettingMemberActivity.getBinding().layoutCount.textCount.setText(String.valueOf(body.getCount()));
            }
        }
    }
}
