/*
 * A Runnable that, when run, writes the captured value into the holder's value field and replaces
 * whatever was there before.
 */
package app.util;

public final class ValueAssigner implements Runnable {
	public final LifecycleTracker.ValueHolder target;
	public final Object value;

	@Override
	public final void run() {
		target.value = value;
	}

	public ValueAssigner(LifecycleTracker.ValueHolder target, Object value) {
		this.target = target;
		this.value = value;
	}
}
