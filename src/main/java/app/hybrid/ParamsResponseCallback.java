/*
 * Callback that answers the stored promise with a fixed header line followed by the bracketed
 * parameter text from the shared buffer.
 */
package app.hybrid;

import app.zendatix.PromiseReturn;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ParamsResponseCallback extends Lambda implements Function1 {
	public final PromiseReturn promise;
	public final ObjectRef<String> buffer;

	public ParamsResponseCallback(PromiseReturn var1, ObjectRef<String> var2) {
		super(1);
		this.promise = var1;
		this.buffer = var2;
	}

	@Override
	public final Object invoke(Object it) {
		// The buffer is read when the callback runs, so the reply carries its latest contents; the
		// callback's argument does not change the reply.
		String value = "** \ub124\uc774\ud2f0\ube0c\ub85c\ubd80\ud130 \uc804\ub2ec\ubc1b\uc740 \ub370\uc774\ud130 **\n" + buffer.element;
		PromiseReturn delegate = promise;
		delegate.onConnectionResult(value);
		return Unit.INSTANCE;
	}
}
