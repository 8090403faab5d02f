/*
 * Shows the outcome of a receipt save as a short toast on the component's activity.
 * ReceiptDownloadJob launches it on the main scope with the shared message holder. The holder's
 * element has already been set to the success or failure text by then.
 */
package app.hybrid;

import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$handleAction$1$2", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
public final class ReceiptToastJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ReceiptDownloadComponent component;
    public final kotlin.jvm.internal.Ref.ObjectRef<String> message;

    public ReceiptToastJob(ReceiptDownloadComponent component, kotlin.jvm.internal.Ref.ObjectRef<String> messageRef, kotlin.coroutines.Continuation<? super ReceiptToastJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.component = component;
        this.message = messageRef;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReceiptToastJob) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        // Carries the same component and message holder into the new job, so the text set by
        // ReceiptDownloadJob is kept.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReceiptToastJob(this.component, this.message, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Duration 0 is Toast.LENGTH_SHORT. The message is read from the holder when this body
        // runs, not when the job was built.
        Toast.makeText(this.component.activity, this.message.element, 0).show();
        return kotlin.Unit.INSTANCE;
    }
}
