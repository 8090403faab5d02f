/*
 * A shared one-argument function that casts its argument to Boolean, ignores it and returns Unit;
 * a null or non-Boolean argument throws on the cast or unboxing.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanAction extends Lambda implements Function1 {
    public static final IgnoreBooleanAction INSTANCE = new IgnoreBooleanAction(1);

    public IgnoreBooleanAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object result) {
        boolean it = (Boolean)result;
        return Unit.INSTANCE;
    }
}
