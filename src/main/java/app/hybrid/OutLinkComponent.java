/*
 * Opens a web address that a page sends in an external viewer. The component keeps the
 * SCWebViewActivity that starts the view intent and one StartOutLinkCoroutine, which is an inner
 * class so its body can reach that activity. Each invoke runs a fresh copy that holds the call's
 * actions. The copy reads the first entry as a URI and, if it looks like a web address, posts an
 * ACTION_VIEW intent to the main thread after 500 ms.
 */
package app.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import app.zendatix.ActionArray;
import app.zendatix.PromiseReturn;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Manages links to the outside.
 * (e.g. click on the page -> open a web page)
 */
public final class OutLinkComponent {

    public final SCWebViewActivity activity;

    public final StartOutLinkCoroutine startOutLinkCoroutine;

    public OutLinkComponent(SCWebViewActivity activity) {
        // Throws at once for a null activity; the parameter name reported in the error is mAct.
        Intrinsics.checkNotNullParameter(activity, "mAct");
        this.activity = activity;
        // Created with no completion; invoke on it spawns the per-call copies that do the work.
        startOutLinkCoroutine = new StartOutLinkCoroutine(null);
    }

    @DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.OutLinkComponent$startOutLink$1", f = "OutLinkComponent.kt", l = {}, m = "invokeSuspend")
    public final class StartOutLinkCoroutine extends SuspendLambda implements Function4<CoroutineScope, PromiseReturn, ActionArray, Continuation<? super Unit>, Object> {
        public ActionArray actions;

        public StartOutLinkCoroutine(Continuation<? super StartOutLinkCoroutine> p1) {
            super(4, (Continuation) p1);
        }

        @Override
        public final Object invoke(CoroutineScope scope, PromiseReturn promise, ActionArray actions, Continuation<? super Unit> continuation) {
            // Only the actions go into the fresh instance; the scope and promise play no part in
            // opening the link.
            StartOutLinkCoroutine var3 = new StartOutLinkCoroutine((Continuation) continuation);
            var3.actions = actions;
            return var3.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            ActionArray actions = this.actions;

            // An exception while reading or parsing the entry is swallowed, and then nothing
            // opens.
            try {
                // Held in an ObjectRef because the www branch replaces the URI and the posted
                // lambda reads it later.
                ObjectRef<Uri> parseUri = new ObjectRef<>();

                // String.valueOf turns a null first entry into the text "null", which fails every
                // prefix check below. The checks are case-sensitive, so values starting "HTTP" or
                // "WWW" are not opened, and other schemes are dropped without notice.
                parseUri.element = Uri.parse(String.valueOf(actions.get(0)));

                // opens the link outside the app after a short delay
                if (StringsKt.startsWith(String.valueOf(parseUri.element), "http", false) || StringsKt.startsWith(
                        String.valueOf(parseUri.element), "https", false) || StringsKt.startsWith(
                        String.valueOf(parseUri.element), "www", false)) {
                    if (StringsKt.startsWith(String.valueOf(parseUri.element), "www", false)) {
                        parseUri.element = Uri.parse("http://" + parseUri.element);
                    }
                    // The handler uses the main looper, so startActivity runs on the UI thread
                    // whichever thread this body runs on.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The lambda runs after this method has returned, so an exception thrown by
                    // startActivity is outside the surrounding try.
                    handler.postDelayed(() -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW, parseUri.element);
                        activity.startActivity(intent);
                    }, 500L);
                }
            } catch (Exception ignored) {
            }

            return Unit.INSTANCE;
        }
    }
}
