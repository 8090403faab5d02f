/*
 * Checks and saves one receipt image, then reports the outcome. It reads the file name and image
 * data from the action array and strips line breaks and the PNG data-URL prefix. It calls
 * saveReceiptImage only if the bytes decode to a bitmap. Whatever happens, it then launches
 * ReceiptToastJob on the main scope with either the success or the failure message.
 */
package app.hybrid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$handleAction$1", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
public final class ReceiptDownloadJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final app.zendatix.ActionArray params;
    public final ReceiptDownloadComponent component;

    public ReceiptDownloadJob(app.zendatix.ActionArray actions, ReceiptDownloadComponent component, kotlin.coroutines.Continuation<? super ReceiptDownloadJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.params = actions;
        this.component = component;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReceiptDownloadJob) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Copies the action array and component into a new job bound to the given completion, so a
    // launched coroutine shares no state with this instance.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReceiptDownloadJob(this.params, this.component, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        app.zendatix.ActionArray actions = this.params;
        ReceiptDownloadComponent component = this.component;
        kotlin.jvm.internal.Ref.ObjectRef<String> message = new kotlin.jvm.internal.Ref.ObjectRef<>();
        // Defaults to the failure text, and only a successful save overwrites it, so any exception
        // below leaves the failure message in place.
        message.element = "이미지 저장 실패";
        try {
            String fileName = String.valueOf(actions.get(0));
            String rawData = String.valueOf(actions.get(1));
            // For example "data:image/png;base64,AAAA\n" becomes "AAAA", which saveReceiptImage
            // decodes again on its own.
            String pureBase642 = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(rawData, "\n", "", false), "data:image/png;base64,", "", false);
            Bitmap bitmap = null;
            try {
                // Flag 2 is Base64.NO_WRAP. This decode only tests that the data is a readable
                // bitmap; a failure leaves bitmap null, so nothing is saved.
                byte[] decodeByteArray = Base64.decode(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(pureBase642, "\n", "", false), "data:image/png;base64,", "", false), 2);
                kotlin.jvm.internal.Intrinsics.checkNotNull(decodeByteArray);
                bitmap = BitmapFactory.decodeByteArray(decodeByteArray, 0, decodeByteArray.length);
            } catch (Exception ignored) {}
            if (bitmap != null && ReceiptDownloadComponent.saveReceiptImage(component, fileName, pureBase642)) {
                message.element = "이미지 저장 완료";
            }
        } catch (Exception ignored) {}

        // The toast goes to the main scope because this body runs on the IO scope its launchers
        // chose.
        app.coroutine.CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()),
                null,
                new ReceiptToastJob(component, message, null),
                3);
        return kotlin.Unit.INSTANCE;
    }
}
