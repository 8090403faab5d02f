/*
 * Zero-argument function that builds a new, empty CompositeDisposable on each invoke. The shared
 * INSTANCE allows one factory to be reused.
 */
package app.permission;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PermissionRequestFactory extends Lambda implements Function0 {
    public static final PermissionRequestFactory INSTANCE = new PermissionRequestFactory(0);

    public PermissionRequestFactory(int i) {
        // The int is the arity given to Lambda; INSTANCE passes 0, matching Function0.
        super(i);
    }

    @Override
    public final Object invoke() {
        return new CompositeDisposable();
    }
}
