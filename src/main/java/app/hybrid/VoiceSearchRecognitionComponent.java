/*
 * Opens the speech recognition screen for the web page and later hands the recognized text back
 * through the page's promise. The constructor registers an activity result launcher on the
 * activity. startVoiceRecogJob stores the caller's promise in pendingResult and launches the
 * screen, and onActivityResult settles that promise when the screen returns. Only one promise is
 * held at a time, so a second start before a result replaces the first.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity;

import kotlinx.coroutines.CoroutineScope;

public final class VoiceSearchRecognitionComponent {

    /**
     * 액티비티.
     */
    public final Activity activity;

    /**
     * 음성인식 화면 실행.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> launcher;

    /**
     * 펜딩 결과.
     */
    public app.zendatix.PromiseReturn pendingResult;

    /**
     * 음성 인식 시작.
     */
    public final StartVoiceRecogJob startVoiceRecogJob;

    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.VoiceSearchRecognitionComponent$startVoiceRecog$1", f = "VoiceSearchRecognitionComponent.kt", l = {}, m = "invokeSuspend")
    public final class StartVoiceRecogJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<kotlinx.coroutines.CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

        // Set by invoke and copied into the component's pendingResult when the body runs.
        public app.zendatix.PromiseReturn pendingResult;

        public StartVoiceRecogJob(kotlin.coroutines.Continuation<? super StartVoiceRecogJob> completion) {
            super(4, (kotlin.coroutines.Continuation) completion);
        }

        /**
         * @param scope Coroutine 특정한 일을 수행하고 결과를 낸다. 결과가 나올때까지 대기(await, join)
         * @param promiseReturn 일 처리 결과를 돌려주기
         * @param actionArray action 의 기준이 되는 배열.
         * @param completion continuation
         */
        @Override
        public final Object invoke(kotlinx.coroutines.CoroutineScope scope, app.zendatix.PromiseReturn promiseReturn, app.zendatix.ActionArray actionArray, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
            StartVoiceRecogJob recogJob = new StartVoiceRecogJob((kotlin.coroutines.Continuation) completion);
            recogJob.pendingResult = promiseReturn;
            return recogJob.invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            // The promise must be stored before the launch so the result callback can find it.
            VoiceSearchRecognitionComponent.this.pendingResult = this.pendingResult;

            Intent intent = new Intent(activity, SpeechRecognitionActivity.class);
            // Returns without waiting; the answer arrives later through onActivityResult.
            launcher.launch(intent);

            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Settles the stored promise with the recognised text the speech screen returned (result
     * 1000); any other result leaves it pending.
     */
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        // For example, code 1000 with data holding voiceSearchResult settles the promise with that
        // text. A cancel or a null promise does nothing, and a missing extra settles it with null.
        if (result != null && result.getResultCode() == 1000 && result.getData() != null && pendingResult != null) {
            pendingResult.onConnectionResult(result.getData().getStringExtra("voiceSearchResult"));
            // Cleared after use so a later stray result cannot settle the same promise twice.
            pendingResult = null;
        }
    }

    /**
     * mActivity must be an SCWebViewActivity, because the launcher is registered through that
     * cast; any other Activity throws ClassCastException. registerForActivityResult must run
     * before the activity reaches STARTED, so this component has to be built early.
     */
    public VoiceSearchRecognitionComponent(Activity mActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        this.activity = mActivity;
        this.startVoiceRecogJob = new StartVoiceRecogJob(null);

        // Parent 액티비티의 결과 등록.
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = ((SCWebViewActivity)mActivity).registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new e8.VoiceSearchResultCallback(8, this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.launcher = launcher;
    }
}
