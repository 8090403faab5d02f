/*
 * Loads every stored push message into a list and hands the list to a callback on the main
 * dispatcher. The body walks the cursor from the client's selectMsgList and builds one PushMessage
 * per row. It then closes the cursor and launches GetAllMessageResultCoroutine with the same
 * callback and the filled list, so the callback never runs inside this body. invoke and create
 * rebuild a fresh instance that carries the callback before running it.
 */
package app.tms;

import android.database.Cursor;

import app.coroutine.CoroutineUtils;
import app.message.PushMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/* compiled from: TMSManager.kt */
@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.noti.TMSManager$getAllMessage$1", f = "TMSManager.kt", l = {}, m = "invokeSuspend")
public final class GetAllMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Receives the complete message list, but only from the follow-up coroutine, never directly
    // from this class.
    public final Function1<List<? extends PushMessage>, Unit> callback;

    public GetAllMessageCoroutine(Function1<? super List<? extends PushMessage>, Unit> callback, Continuation<? super GetAllMessageCoroutine> d) {
        super(2, (Continuation) d);
        this.callback = (Function1<List<? extends PushMessage>, Unit>) (Function1) callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; there is no suspension point, so
        // the body runs straight through to the return.
        ResultKt.throwOnFailure(obj);
        ArrayList<PushMessage> list = new ArrayList<>();
        Cursor cursor = TmsManager.getClient().selectMsgList();
        // Fails fast with a null-check error instead of iterating a null cursor.
        Intrinsics.checkNotNullExpressionValue(cursor, "selectMsgList(...)");
        try {
            // An empty table leaves moveToFirst false, so the callback later receives an empty
            // list rather than null.
            if (cursor.moveToFirst()) {
                do {
                    list.add(new PushMessage(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so that a PushMessage constructor throwing mid-read does not leave
            // the cursor open.
            cursor.close();
        }
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        // Hands the fully built list to a new scope on the main dispatcher; this body does not
        // touch the list again after this call.
        CoroutineUtils.launch(coroutineScope, null, new GetAllMessageResultCoroutine(callback, list, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAllMessageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> d) {
        return (Continuation<Unit>) (Continuation) new GetAllMessageCoroutine(callback, (Continuation) d);
    }
}
