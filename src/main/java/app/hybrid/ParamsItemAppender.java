package app.hybrid;

import app.zendatix.ActionItem;

import fc.Unit;

import sc.Function1;

import tc.Lambda;
import tc.ObjectRef;

public final class ParamsItemAppender extends Lambda implements Function1 {
	public final ObjectRef<String> buffer;

	public ParamsItemAppender(ObjectRef<String> var1) {
		super(1);
		this.buffer = var1;
	}

	@Override
	public final Object invoke(Object value) {
		ActionItem it = (ActionItem) value;
		ObjectRef<String> ref = buffer;
		ref.element = "" + ref.element + it + " ";
		return Unit.INSTANCE;
	}
}
