/*
 * Saved state for the suspend function shouldLogSession of SessionFirelogPublisher. When the
 * awaited value arrives, invokeSuspend stores it in result and calls shouldLogSession again with
 * this object so the function can resume.
 */
package app.session;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.google.firebase.sessions.SessionFirelogPublisherImpl", f = "SessionFirelogPublisher.kt", l = {94}, m = "shouldLogSession")
public final class ShouldLogSessionContinuation extends ContinuationImpl {
    public SessionFirelogPublisher owner;
    public Object result;
    public int label;
    // The receiver, passed back to the static shouldLogSession on every resume.
    public final SessionFirelogPublisher publisher;

    public ShouldLogSessionContinuation(SessionFirelogPublisher $receiver, Continuation<? super ShouldLogSessionContinuation> $completion) {
        super((Continuation) $completion);
        this.publisher = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        result = p0;
        // marks this continuation as resumed for the suspend state machine
        label |= 0x80000000;
        return SessionFirelogPublisher.shouldLogSession(publisher, this);
    }
}
