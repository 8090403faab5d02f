// Stand-in for a Firebase internal (concurrent ExecutorsRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package com.google.firebase.concurrent;

import app.components.LazyValue;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    /** Background, lite and blocking executors. */
    public static final LazyValue<ScheduledExecutorService> a = new LazyValue<>(() -> Executors.newScheduledThreadPool(1));
    public static final LazyValue<ScheduledExecutorService> b = new LazyValue<>(() -> Executors.newScheduledThreadPool(1));
    public static final LazyValue<ScheduledExecutorService> c = new LazyValue<>(() -> Executors.newScheduledThreadPool(1));
}
