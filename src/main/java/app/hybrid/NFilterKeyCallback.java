/*
 * Receives the server reply that carries the key fetched before login. A successful body stores
 * the key in HppApplication.pushToken. It then either starts the login flow with a
 * LoginFlowListener bound to the same SessionComponent, or opens the login page. A transport
 * failure only shows a toast saying the key could not be fetched.
 */
package app.hybrid;

import android.app.Activity;
import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.model.WelfareCommonDTO;
import netfunnel.LoginFlow;
import app.util2.AppUtils;

public final class NFilterKeyCallback implements retrofit2.Callback<WelfareCommonDTO> {

    /**
     * 세션 컴포넌트.
     */
    public final SessionComponent component;

    /**
     * login flow 기능 생략.
     */
    public final boolean skipLoginFlow;

    public NFilterKeyCallback(SessionComponent component, boolean skipLoginFlow) {
        this.component = component;
        this.skipLoginFlow = skipLoginFlow;
    }

    /**
     * n-filter 실패.
     * @param call api 호출
     * @param t 에러 사유
     */
    @Override
    public final void onFailure(retrofit2.Call<WelfareCommonDTO> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");

        Toast.makeText(this.component.activity, "nFilter Key를 가져올 수 없습니다. 서버를 확인해 주세요.", Toast.LENGTH_SHORT).show();
    }

    /**
     * n-filter 성공.
     */
    @Override
    public final void onResponse(retrofit2.Call<WelfareCommonDTO> call, retrofit2.Response<WelfareCommonDTO> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

        WelfareCommonDTO dto = response.body();
        // A null body, such as Retrofit gives for a non-2xx status, ends here with no toast and no
        // navigation.
        if(dto != null) {
            dto.toString();
            HppApplication.pushToken = dto.getNFilterKey();

            SessionComponent component = this.component;
            Activity activity = component.activity;
            // The automatic flow starts only when all of these hold: the activity is still valid,
            // a saved login has a non-empty id and password, and skipLoginFlow is false. If any
            // one fails, for example an empty stored password, the user falls back to goLoginPage.
            if(AppUtils.isActivityValid(activity) && (HppApplication.Globals.getConfigValue().isLoggedIn() && HppApplication.Globals.getConfigValue().getLoginId().length() > 0 && HppApplication.Globals.getConfigValue().getUserPassword().length() > 0) && !skipLoginFlow) {
                LoginFlow.Holder.INSTANCE.start(activity, LoginFlow.LoginType.LOGIN, new LoginFlowListener(component));
            } else {
                component.goLoginPage();
            }
        }
    }
}
