/*
 * Stateless success handler for the Block Store write, shared through INSTANCE, that only logs the
 * result.
 */
package app.backup;

import app.notification.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IvLogCallback extends Lambda implements Function1 {
    public static final IvLogCallback INSTANCE = new IvLogCallback(1);

    public IvLogCallback(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // The result is cast to Integer, so any other result type would throw ClassCastException
        // here.
        Logger.debug("setIvToBlockStore succeed : " + ((Integer) obj) + " bytes");
        return Unit.INSTANCE;
    }
}
