/*
 * Exposes three web page actions as job fields, each of which posts a runnable to the parent
 * webView so the work runs on that view's UI thread. Calling invoke on a job builds a fresh
 * instance, copies the action array when arguments are needed, and runs its body at once without
 * suspending. Every runnable receives the shared activity, and two of them also receive the
 * webView. Each also gets a string: the first argument as a URL, an empty string, or the first
 * argument as text.
 */
package app.hybrid;

import app.dvkyun.flexhybridand.FlexWebView;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import kotlinx.coroutines.CoroutineScope;

public final class SubWebViewComponent {

    /**
     * 액티비티.
     */
    public final SCWebViewActivity activity;

    /**
     * 부모 web view.
     */
    public final FlexWebView webView;


    public SubWebViewComponent(SCWebViewActivity mAct, FlexWebView webView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mAct, "mAct");
        this.activity = mAct;
        // Every job posts to this webView and reaches both it and activity through this enclosing
        // instance.
        this.webView = webView;
    }

    //region Jobs

    public final WebViewOpenJob webViewOpenJob = new WebViewOpenJob(null);

    /**
     * Takes a URL from the first action argument. The body runs on the caller's coroutine and
     * returns before the posted runnable executes.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.SubWebViewComponent$webViewOpen$1", f = "SubWebViewComponent.kt", l = {}, m = "invokeSuspend")
    public final class WebViewOpenJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<kotlinx.coroutines.CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
        public app.zendatix.ActionArray params;

        public WebViewOpenJob(kotlin.coroutines.Continuation<? super WebViewOpenJob> completion) {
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
            WebViewOpenJob component = new WebViewOpenJob((kotlin.coroutines.Continuation) completion);
            // The promise is dropped here, so this job resolves nothing back to the caller.
            component.params = (app.zendatix.ActionArray) actionArray;
            return component.invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            // String.valueOf turns a null first argument into the text "null" rather than failing.
            String url = String.valueOf(params.get(0));
            // Posting moves the work onto the view's UI thread, since view changes must not run on
            // the coroutine's thread.
            webView.post(new androidx.fragment.app.f_2(activity, 8, url));
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Held once per component. Each call runs a new copy, so overlapping calls share no state.
     */
    public final WebCloseJob webCloseJob = new WebCloseJob(null);

    /**
     * Needs no arguments, so its invoke never copies the action array.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.SubWebViewComponent$webClose$1", f = "SubWebViewComponent.kt", l = {}, m = "invokeSuspend")
    public final class WebCloseJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<kotlinx.coroutines.CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

        public WebCloseJob(kotlin.coroutines.Continuation<? super WebCloseJob> completion) {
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
            // Only the completion is passed on; this job never reads the action array.
            WebCloseJob closeJob = new WebCloseJob((kotlin.coroutines.Continuation) completion);
            return closeJob.invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            // The empty string is the only difference from WebViewCloseAndMoveJob, which passes
            // its first argument in the same position.
            webView.post(new app.zendatix.TaskRunnable(activity, webView, ""));
            return kotlin.Unit.INSTANCE;
        }
    }

    public final WebViewCloseAndMoveJob webViewCloseAndMoveJob = new WebViewCloseAndMoveJob(null);

    /**
     * Same runnable as WebCloseJob, but it forwards the first action argument as text instead of
     * an empty string.
     */
    @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.SubWebViewComponent$webViewCloseAndMove$1", f = "SubWebViewComponent.kt", l = {}, m = "invokeSuspend")
    public final class WebViewCloseAndMoveJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<kotlinx.coroutines.CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

        public app.zendatix.ActionArray params;

        public WebViewCloseAndMoveJob(kotlin.coroutines.Continuation<? super WebViewCloseAndMoveJob> completion) {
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
            WebViewCloseAndMoveJob closeAndMoveJob = new WebViewCloseAndMoveJob((kotlin.coroutines.Continuation) completion);
            closeAndMoveJob.params = (app.zendatix.ActionArray) actionArray;
            return closeAndMoveJob.invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(result);
            // For example, an argument of 5 reaches the runnable as "5", and null reaches it as
            // "null".
            webView.post(new app.zendatix.TaskRunnable(activity, webView, String.valueOf(params.get(0))));
            return kotlin.Unit.INSTANCE;
        }
    }

    //endregion
}
