/*
 * Handles the reply to an authentication request from MonimoPayLoginActivity. On success it chains
 * into the login call. A present, non-empty customer number other than one fixed value is sent in
 * a LoginReqDTO through the activity's retrofitService; MonimoPayLoginCallback handles that reply,
 * and a click event is logged. The fixed value gives an auth-failure dialog. A missing or empty
 * number gives a dialog with the reply's message field. Network failures only null-check their
 * arguments.
 */
package listeners;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;

import app.common.AlertDialogBuilder;
import app.model.AppService;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.model.StlmCDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsLogger;

public final class MonimoPayAuthCallback implements Callback<ResultDTO> {
    public final MonimoPayLoginActivity activity;

    public MonimoPayAuthCallback(MonimoPayLoginActivity monimoPayLoginActivity) {
        super();
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable throwable) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ResultDTO resultDto = apiResponseWrapper.body();
        if (resultDto != null) {
            MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
            StlmCDTO settlementDto = resultDto.getData();
            // Read up front for the fallback dialog; a missing data object or message becomes the
            // text "null".
            String string = String.valueOf(settlementDto != null ? settlementDto.getSmsMsgDvC() : null);
            StlmCDTO settlementDto2 = resultDto.getData();
            String string2 = String.valueOf(settlementDto2 != null ? settlementDto2.getCstMngtNo() : null);
            StlmCDTO settlementDto3 = resultDto.getData();
            // The number is tested for null before String.valueOf, which would turn a missing
            // number into the non-empty text "null".
            if ((settlementDto3 != null ? settlementDto3.getCstMngtNo() : null) != null) {
                StlmCDTO settlementDto4 = resultDto.getData();
                if (String.valueOf(settlementDto4 != null ? settlementDto4.getCstMngtNo() : null).length() != 0) {
                    // This fixed number ends the flow with a failure dialog and sends no login
                    // request.
                    if (string2.equals("00000000000")) {
                        new AlertDialogBuilder.Builder(monimoPayLoginActivity, null,
                                monimoPayLoginActivity.getString(R.string.login_monimopay_auth_fail),
                                Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
                        return;
                    }
                    String clientInfo = HppApplication.Companion.getVersion();
                    String authenticationType = HppApplication.Companion.getConfigValue().getCompanyCode();
                    // loginType, appVersion, clcmId and cstMngtNo, in their own fields.
                    LoginReqDTO loginReqDTO = new LoginReqDTO("AO", null, null, null, null, clientInfo, null,
                            null, null, authenticationType, null, null, null, null, string2, null, null, "");
                    AppService appService = monimoPayLoginActivity.retrofitService;
                    // An unset retrofitService makes the Kotlin helper throw
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (appService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                        throw null;
                    }
                    // The login runs asynchronously, so the click event below is logged as soon as
                    // the call is queued, before any reply arrives.
                    appService.login(loginReqDTO).enqueue(new MonimoPayLoginCallback(monimoPayLoginActivity));
                    String string5 = monimoPayLoginActivity.getResources().getString(R.string.click_code_app_btn_login_monimo);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    AnalyticsLogger.logClick(string5);
                    return;
                }
            }
            // Reached when the data or its number is missing or empty; the dialog text is the
            // message read at the start.
            new AlertDialogBuilder.Builder(monimoPayLoginActivity, null, string,
                    Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
        }
    }
}
