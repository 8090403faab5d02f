/*
 * Callback that answers a PromiseReturn: it turns a Boolean argument into the text "true" or
 * "false" and passes it to onConnectionResult, then returns Unit.
 */
package app.hybrid;

import app.zendatix.PromiseReturn;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AsyncDataResponseCallback extends Lambda implements Function1 {
	public final PromiseReturn promise;

	public AsyncDataResponseCallback(PromiseReturn var1) {
		super(1);
		this.promise = var1;
	}

	@Override
	public final Object invoke(Object it) {
		// The argument must be a Boolean; any other type fails the cast, and null fails when it is
		// unboxed.
		String value = String.valueOf(((Boolean) it).booleanValue());
		PromiseReturn delegate = promise;
		delegate.onConnectionResult(value);
		return Unit.INSTANCE;
	}
}
