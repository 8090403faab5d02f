package app.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity;

import lf.b0_2;

/**
 * Starts the speech recognition screen and holds the web page's promise until that screen returns
 * a result.
 */
public final class VoiceSearchRecognitionComponent {

    /**
     * 액티비티.
     */
    public final Activity activity;

    /**
     * 음성인식 화면 실행.
     */
    public final androidx.activity.result.c_2<Intent> launcher;

    /**
     * 펜딩 결과.
     */
    public b2.b_2 pendingResult;

    /**
     * 음성 인식 시작.
     */
    public final StartVoiceRecogJob startVoiceRecogJob;

    /**
     * Each call replaces the stored promise, so when requests overlap only the latest one gets the
     * result.
     */
    @lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.VoiceSearchRecognitionComponent$startVoiceRecog$1", f = "VoiceSearchRecognitionComponent.kt", l = {}, m = "invokeSuspend")
    final class StartVoiceRecogJob extends lc.i_2 implements sc.r_2<b0_2, b2.b_2, b2.c_2, jc.d_2<? super fc.p_2>, Object> {

        public b2.b_2 pendingResult;

        public StartVoiceRecogJob(jc.d_2<? super StartVoiceRecogJob> completion) {
            super(4, (jc.d_2) completion);
        }

        /**
         * @param scope Coroutine 특정한 일을 수행하고 결과를 낸다. 결과가 나올때까지 대기(await, join)
         * @param promiseReturn 일 처리 결과를 돌려주기
         * @param actionArray action 의 기준이 되는 배열.
         * @param completion continuation
         */
        @Override
        public final Object p(b0_2 scope, b2.b_2 promiseReturn, Object actionArray, Object completion) {
            StartVoiceRecogJob recogJob = new StartVoiceRecogJob((jc.d_2) completion);
            recogJob.pendingResult = promiseReturn;
            return recogJob.t(fc.p_2.a);
        }

        @Override
        public final Object t(Object result) {
            kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
            fc.j_2.b(result);
            // The promise is stored on the outer component before the launch so the result
            // callback can reach it.
            VoiceSearchRecognitionComponent.this.pendingResult = this.pendingResult;

            Intent intent = new Intent(activity, SpeechRecognitionActivity.class);
            launcher.a(intent);

            return fc.p_2.a;
        }
    }

    public VoiceSearchRecognitionComponent(Activity mActivity) {
        tc.j_2.e(mActivity, "mActivity");
        this.activity = mActivity;
        this.startVoiceRecogJob = new StartVoiceRecogJob(null);

        // Parent 액티비티의 결과 등록.
        androidx.activity.result.c_2<Intent> launcher = ((SCWebViewActivity)mActivity).registerForActivityResult(new c.d_2(), new e8.a_2(8, this));
        tc.j_2.d(launcher, "registerForActivityResult(...)");
        this.launcher = launcher;
    }
}
