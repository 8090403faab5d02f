package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's ActivityRecreator (AAR-only): only the lifecycle callbacks that
 * hold a value, as ValueAssigner and LifecycleCallbackRemover use them.
 */
public final class LifecycleTracker {
    private LifecycleTracker() {
    }

    public static class ValueHolder implements Application.ActivityLifecycleCallbacks {
        public Object value;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
