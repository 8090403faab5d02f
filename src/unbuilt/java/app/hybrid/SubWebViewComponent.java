package app.hybrid;

import app.dvkyun.flexhybridand.FlexWebView;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import lf.b0_2;

/**
 * Web-page actions that open or close a sub web view of the parent web view.
 */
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
        tc.j_2.e(mAct, "mAct");
        this.activity = mAct;
        this.webView = webView;
    }

    //region Jobs

    public final WebViewOpenJob webViewOpenJob = new WebViewOpenJob(null);

    /**
     * Opens the URL given as the first action argument, posted to the web view's UI thread.
     */
    @lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.SubWebViewComponent$webViewOpen$1", f = "SubWebViewComponent.kt", l = {}, m = "invokeSuspend")
    final class WebViewOpenJob extends lc.i_2 implements sc.r_2<b0_2, b2.b_2, b2.c_2, jc.d_2<? super fc.p_2>, Object> {
        public b2.c_2 params;

        public WebViewOpenJob(jc.d_2<? super WebViewOpenJob> completion) {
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
            WebViewOpenJob component = new WebViewOpenJob((jc.d_2) completion);
            component.params = (b2.c_2) actionArray;
            return component.t(fc.p_2.a);
        }

        @Override
        public final Object t(Object result) {
            kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
            fc.j_2.b(result);
            // A missing argument becomes the text "null" through String.valueOf.
            String url = String.valueOf(params.a(0));
            webView.post(new androidx.fragment.app.f_2(activity, 8, url));
            return fc.p_2.a;
        }
    }

    public final WebCloseJob webCloseJob = new WebCloseJob(null);

    /**
     * Closes the sub web view with an empty target, so no further page is opened.
     */
    @lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.SubWebViewComponent$webClose$1", f = "SubWebViewComponent.kt", l = {}, m = "invokeSuspend")
    final class WebCloseJob extends lc.i_2 implements sc.r_2<b0_2, b2.b_2, b2.c_2, jc.d_2<? super fc.p_2>, Object> {

        public WebCloseJob(jc.d_2<? super WebCloseJob> completion) {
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
            WebCloseJob closeJob = new WebCloseJob((jc.d_2) completion);
            return closeJob.t(fc.p_2.a);
        }

        @Override
        public final Object t(Object result) {
            kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
            fc.j_2.b(result);
            // The work is posted because these jobs may run off the UI thread, and web view calls
            // must run on it.
            webView.post(new b2.i_2(activity, webView, ""));
            return fc.p_2.a;
        }
    }

    public final WebViewCloseAndMoveJob webViewCloseAndMoveJob = new WebViewCloseAndMoveJob(null);

    /**
     * Closes the sub web view and passes the first action argument on as the target to move to.
     */
    @lc.e_2(c = "com.belrelor.com.belrelor.welfare.hybrid_components.SubWebViewComponent$webViewCloseAndMove$1", f = "SubWebViewComponent.kt", l = {}, m = "invokeSuspend")
    final class WebViewCloseAndMoveJob extends lc.i_2 implements sc.r_2<b0_2, b2.b_2, b2.c_2, jc.d_2<? super fc.p_2>, Object> {

        public b2.c_2 params;

        public WebViewCloseAndMoveJob(jc.d_2<? super WebViewCloseAndMoveJob> completion) {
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
            WebViewCloseAndMoveJob closeAndMoveJob = new WebViewCloseAndMoveJob((jc.d_2) completion);
            closeAndMoveJob.params = (b2.c_2) actionArray;
            return closeAndMoveJob.t(fc.p_2.a);
        }

        @Override
        public final Object t(Object result) {
            kc.a_2 suspendState = kc.a_2.COROUTINE_SUSPENDED;
            fc.j_2.b(result);
            webView.post(new b2.i_2(activity, webView, String.valueOf(params.a(0))));
            return fc.p_2.a;
        }
    }

    //endregion
}
