/*
 * A Runnable that, when run, unregisters the captured lifecycle callbacks from the captured
 * application, so the removal can be passed around as a task and run later.
 */
package app.util;

import android.app.Application;

public final class LifecycleCallbackRemover implements Runnable {

	public final Application application;
	public final LifecycleTracker.ValueHolder callbacks;

	@Override
	public final void run() {
		Application app = application;
		app.unregisterActivityLifecycleCallbacks(callbacks);
	}

	public LifecycleCallbackRemover(Application application, LifecycleTracker.ValueHolder callback) {
		this.application = application;
		this.callbacks = callback;
	}
}
