/*
 * Starts a fetch of new push messages from the server for one customer. TmsManager.syncTmsMessages
 * launches it on an IO-dispatcher scope. Its body wraps the stored service and customer id in a
 * SyncMessagesListener and passes that listener to TmsManager.fetchMessages, which issues the
 * request.
 */
package app.tms;

import app.model.AppService;
import app.sync.SyncMessagesListener;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

/* compiled from: TMSManager.kt */
@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.noti.TMSManager$syncTmsMessages$1", f = "TMSManager.kt", l = {}, m = "invokeSuspend")
public final class SyncTmsMessagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppService service;

    public final String custId;

    public SyncTmsMessagesCoroutine(AppService service, String custId, Continuation<? super SyncTmsMessagesCoroutine> d) {
        super(2, (Continuation) d);
        this.service = service;
        this.custId = custId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncTmsMessagesCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> d) {
        // Carries both fields over, so each fresh instance syncs the same customer with the same
        // service.
        return (Continuation<Unit>) (Continuation) new SyncTmsMessagesCoroutine(service, custId, (Continuation) d);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any result reaches the listener, not this body, which always returns Unit.
        TmsManager.fetchMessages(new SyncMessagesListener(service, custId));
        return Unit.INSTANCE;
    }
}
