/*
 * Callback that appends one ActionEntry's string form and a trailing space to a shared ObjectRef
 * string.
 */
package app.hybrid;

import app.zendatix.ActionEntry;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ParamsItemAppender extends Lambda implements Function1 {
	public final ObjectRef<String> buffer;

	public ParamsItemAppender(ObjectRef<String> var1) {
		super(1);
		this.buffer = var1;
	}

	@Override
	public final Object invoke(Object value) {
		ActionEntry it = (ActionEntry) value;
		ObjectRef<String> ref = buffer;
		// The leading empty string forces string concatenation, so a null element or entry shows
		// up as the text "null".
		ref.element = "" + ref.element + it + " ";
		return Unit.INSTANCE;
	}
}
