/*
 * Handles the server's reply to an automatic login request made from the splash screen. A response
 * whose body has result code 98 or 3000 counts as success: the login info is saved, push settings
 * are applied, messages are synced when a member number is present, and the web view opens, after
 * a push popup if one is needed. Codes 2001 and 3008 show the server's message in a dialog whose
 * OK action turns auto login off before permission checks and navigation continue. Any other code,
 * an empty body or a network failure falls back to permission checks plus a failure toast.
 */
package app.login;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import analytics.AnalyticsLogger;
import app.common.AlertDialogBuilder;
import app.coroutine.CoroutineUtils;
import app.dialog.PushPopupDialog;
import app.model.AppService;
import app.model.ResultDTO;
import app.tms.TmsManager;
import util.PrefHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginCallback implements Callback<ResultDTO> {
    public final SplashActivity activity;

    public AutoLoginCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(final Call<ResultDTO> call, final Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        // Retrofit leaves body() null for non-2xx responses, so an error status is handled like a
        // failed login: navigation goes on through the permission check and a toast reports the
        // failure.
        if (apiResponseWrapper.body() == null) {
            this.activity.checkPermissionsAndNavigate();
            String string = this.activity.getResources().getString(R.string.app_auto_login_fail);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.activity.showToast(string);
            return;
        }
        ResultDTO resultDto = apiResponseWrapper.body();
        CoroutineUtils.log(this.activity.className);
        // String.valueOf lets the cases match on the code as text; any code not listed here goes
        // to the default branch. If getCode returns null, it becomes the text "null" and also goes
        // to default.
        switch (String.valueOf(resultDto.getCode())) {
            case "98":
            case "3000":
                new HppApplication();
                // Success path: the result is saved as the current login and push settings are
                // applied before any navigation starts.
                HppApplication.saveLoginInfo(resultDto);
                new HppApplication();
                HppApplication.setTmsSetting();
                AnalyticsLogger.logClick(this.activity.getResources().getString(R.string.click_code_app_btn_login_autologin));
                String itgspMbno = resultDto.getItgspMbno();
                // Message sync needs the member number, so it is skipped when the response has
                // none. By this point the activity's Retrofit service must be set, or the Kotlin
                // uninitialized-property exception is thrown.
                if (itgspMbno != null) {
                    AppService appService = this.activity.retrofitService;
                    if (appService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                        throw null;
                    }
                    TmsManager.syncTmsMessages(itgspMbno, appService);
                }
                // The web view is opened once on either path: from the popup's callback, whose
                // Boolean argument is ignored, or straight away when no popup is needed.
                if (HppApplication.Globals.isPushPopupNeeded()) {
                    new PushPopupDialog(this.activity, new Function1() {
                        @Override
                        public Object invoke(Object p1) {
                            ((Boolean) p1).booleanValue();
                            SplashActivity.openWebViewIfNotPending(activity);
                            return Unit.INSTANCE;
                        }
                    }).show();
                    return;
                } else {
                    SplashActivity.openWebViewIfNotPending(this.activity);
                    return;
                }
            case "2001":
                // The dialog shows the server message. Its OK action disables auto login and
                // blanks the stored auto-login key, then carries on with the normal permission
                // check and navigation.
                new AlertDialogBuilder.Builder(this.activity, null, String.valueOf(resultDto.getMsg()), Integer.valueOf(R.string.btn_ok), new Function0() {
                    @Override
                    public Object invoke() {
                        HppApplication.Globals.getConfigValue().setAutoLogin(false);
                        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_auto_lgn_key", "");
                        activity.checkPermissionsAndNavigate();
                        return Unit.INSTANCE;
                    }
                }, null, 482).build().show();
                return;
            case "3008":
                // Same as the 2001 case, but OK also sets the stored login type to "scId" and
                // blanks the saved login id before navigation continues.
                new AlertDialogBuilder.Builder(this.activity, null, String.valueOf(resultDto.getMsg()), Integer.valueOf(R.string.btn_ok), new Function0() {
                    @Override
                    public Object invoke() {
                        HppApplication.Globals.getConfigValue().setAutoLogin(false);
                        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_auto_lgn_key", "");
                        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_type", "scId");
                        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_id", "");
                        activity.checkPermissionsAndNavigate();
                        return Unit.INSTANCE;
                    }
                }, null, 482).build().show();
                return;
            default:
                // Unknown codes get the same fallback as an empty body: continue to the permission
                // check and show the auto-login failure toast.
                this.activity.checkPermissionsAndNavigate();
                String string2 = this.activity.getResources().getString(R.string.app_auto_login_fail);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                this.activity.showToast(string2);
                return;
        }
    }

    @Override
    public void onFailure(Call<ResultDTO> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity.checkPermissionsAndNavigate();
        String string = this.activity.getResources().getString(R.string.app_auto_login_fail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.activity.showToast(string);
    }
}
