/*
 * Delivers an already built list of push messages to a callback. GetAllMessageCoroutine launches
 * it on a main-dispatcher scope, so the callback runs there. It does no database work and holds
 * nothing beyond the two values it was constructed with.
 */
package app.tms;

import app.message.PushMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: TMSManager.kt */
@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.noti.TMSManager$getAllMessage$1$1", f = "TMSManager.kt", l = {}, m = "invokeSuspend")
public final class GetAllMessageResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1<List<? extends PushMessage>, Unit> callback;

    // Passed to the callback as the same list instance it was given, possibly empty.
    public final ArrayList<PushMessage> messages;

    public GetAllMessageResultCoroutine(Function1<? super List<? extends PushMessage>, Unit> callback, ArrayList<PushMessage> messages, Continuation<? super GetAllMessageResultCoroutine> d) {
        super(2, (Continuation) d);
        this.callback = (Function1<List<? extends PushMessage>, Unit>) (Function1) callback;
        this.messages = messages;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Runs once per invokeSuspend call; an exception from the callback is not caught here.
        callback.invoke(messages);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAllMessageResultCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> d) {
        // Copies both fields into the new instance, so a restarted body delivers the same list to
        // the same callback.
        return (Continuation<Unit>) (Continuation) new GetAllMessageResultCoroutine(callback, messages, (Continuation) d);
    }
}
