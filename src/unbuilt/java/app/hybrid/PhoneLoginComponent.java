package app.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import lf.b0_2;

/**
 * Bridges the phone-number login web page back to the native screen that launched this web view
 * activity.
 */
public final class PhoneLoginComponent {

    public final SCWebViewActivity activity;

    public PhoneLoginComponent(SCWebViewActivity mAct) {
        tc.j_2.e(mAct, "mAct");
        this.activity = mAct;
    }

    /**
     * 간편로그인 후처리 처리.
     */
    public final CheckPhoneLoginJob checkLoginJob = new CheckPhoneLoginJob(null);

    @lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.PhoneLoginComponent$checkPhoneLogin$1", f = "PhoneLoginComponent.kt", l = {}, m = "invokeSuspend")
    final class CheckPhoneLoginJob extends lc.i_2 implements sc.r_2<b0_2, b2.b_2, b2.c_2, jc.d_2<? super fc.p_2>, Object> {

        public b2.c_2 result;

        public CheckPhoneLoginJob(jc.d_2<? super CheckPhoneLoginJob> completion) {
            super(4, (jc.d_2) completion);
        }

        /**
         * @param scope Coroutine 특정한 일을 수행하고 결과를 낸다. 결과가 나올때까지 대기(await, join)
         * @param promise 일 처리 결과를 돌려주기
         * @param actionArray action 의 기준이 되는 배열.
         * @param completion continuation
         */
        @Override
        public final Object p(b0_2 scope, b2.b_2 promise, Object actionArray, Object completion) {
            CheckPhoneLoginJob component = new CheckPhoneLoginJob((jc.d_2) completion);
            component.result = (b2.c_2) actionArray;
            return component.t(fc.p_2.a);
        }

        @Override
        public final Object t(Object result) {
            kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
            fc.j_2.b(result);
            b2.c_2 params = this.result;

            String webViewFlag = activity.webViewFlag;
            // The activity's web view flag picks which caller gets the result; any other flag
            // value does nothing and the activity stays open.
            if(webViewFlag.equals("phoneNumLoginAfter")){

                try {
                    // The first action argument is passed on as text, so a null argument arrives
                    // as the string "null".
                    String status = String.valueOf(params.a(0));

                    Intent intent = new Intent(activity, FingerLoginActivity.class);
                    intent.putExtra("isPhLogin", true);
                    intent.putExtra("isPhLoginStatus", status);
                    if (activity != null) {
                        // The result must be set before finish, or the calling screen never
                        // receives the extras.
                        activity.setResult(Activity.RESULT_OK, intent);
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }

                } catch (Exception e) {
                }

            }else if(webViewFlag.equals("phoneNumAppSettingAfter")){

                try {
                    Intent intent = new Intent(activity, AppSettingMemberActivity.class);
                    // Only the exact text "success" counts as authenticated; any other value,
                    // including null, sends false.
                    intent.putExtra("isPhAuthStatus", String.valueOf(params.a(0)).equals("success"));
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, intent);
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }

                } catch (Exception e) {
                }

            }

            return fc.p_2.a;
        }
    }

}
