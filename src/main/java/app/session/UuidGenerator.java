/*
 * Kotlin function reference to UUID.randomUUID, exposed as a no-argument Function0. The shared
 * instance returns a new random UUID on each invoke.
 */
package app.session;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to {@link UUID#randomUUID()}.
 */
public final class UuidGenerator extends FunctionReferenceImpl implements Function0 {
    /**
     * Arity 0, the owner UUID, the name and the JVM signature of a no-argument method that returns
     * java.util.UUID together describe the referenced method.
     */
    public static final UuidGenerator uuidSupplier = new UuidGenerator(0, UUID.class, "randomUUID", "randomUUID()Ljava/util/UUID;", 0);

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }

    public UuidGenerator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
