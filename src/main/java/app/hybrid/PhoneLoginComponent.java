/*
 * Handles the page's callback after the phone-number login screen. It returns a result to the
 * activity that opened this one and closes this web view activity. One CheckPhoneLoginJob is held
 * in checkLoginJob, and each invoke builds a fresh job holding the action arguments and runs its
 * body at once on the caller's coroutine. Which result is built depends on the activity's web view
 * flag, so that flag must already be set when the page calls back.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import kotlinx.coroutines.CoroutineScope;

public final class PhoneLoginComponent {

    public final SCWebViewActivity activity;

    public PhoneLoginComponent(SCWebViewActivity mAct) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mAct, "mAct");
        this.activity = mAct;
    }

    /**
     * 간편로그인 후처리 처리.
     */
    public final CheckPhoneLoginJob checkLoginJob = new CheckPhoneLoginJob(null);

    /**
     * Never suspends: invokeSuspend returns Unit directly, so invoke hands Unit back to its caller
     * synchronously.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.PhoneLoginComponent$checkPhoneLogin$1", f = "PhoneLoginComponent.kt", l = {}, m = "invokeSuspend")
    public final class CheckPhoneLoginJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<kotlinx.coroutines.CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

        public app.zendatix.ActionArray result;

        public CheckPhoneLoginJob(kotlin.coroutines.Continuation<? super CheckPhoneLoginJob> completion) {
            super(4, (kotlin.coroutines.Continuation) completion);
        }

        /**
         * @param scope Coroutine 특정한 일을 수행하고 결과를 낸다. 결과가 나올때까지 대기(await, join)
         * @param promise 일 처리 결과를 돌려주기
         * @param actionArray action 의 기준이 되는 배열.
         * @param completion continuation
         */
        @Override
        public final Object invoke(kotlinx.coroutines.CoroutineScope scope, app.zendatix.PromiseReturn promise, app.zendatix.ActionArray actionArray, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
            CheckPhoneLoginJob component = new CheckPhoneLoginJob((kotlin.coroutines.Continuation) completion);
            // Only the action array is kept. The scope and promise are not used, so this job
            // resolves nothing back to the caller.
            component.result = (app.zendatix.ActionArray) actionArray;
            return component.invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            app.zendatix.ActionArray params = this.result;

            String webViewFlag = activity.getWebViewFlag();
            // Any flag other than the two handled here leaves the activity untouched and still
            // returns Unit.
            if(webViewFlag.equals("phoneNumLoginAfter")){

                try {
                    // The first argument goes to FingerLoginActivity unchanged as text;
                    // String.valueOf turns a null argument into the string "null".
                    String status = String.valueOf(params.get(0));

                    Intent intent = new Intent(activity, FingerLoginActivity.class);
                    intent.putExtra("isPhLogin", true);
                    intent.putExtra("isPhLoginStatus", status);
                    if (activity != null) {
                        // The result must be set before finish so the opening activity receives
                        // it; the isFinishing check avoids finishing an activity that is already
                        // closing.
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
                    // Only the exact text "success" yields true. For example "SUCCESS", or a null
                    // argument that String.valueOf makes "null", yields false.
                    intent.putExtra("isPhAuthStatus", String.valueOf(params.get(0)).equals("success"));
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, intent);
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }

                } catch (Exception e) {
                }

            }

            return kotlin.Unit.INSTANCE;
        }
    }

}
