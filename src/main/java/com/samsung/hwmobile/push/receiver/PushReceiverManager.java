package com.samsung.hwmobile.push.receiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens' subscriptions to incoming pushes (PushEventBus), kept under the screen's tag so that a screen can drop
 * its own when it closes.
 */
public final class PushReceiverManager {
    private static final PushReceiverManager INSTANCE = new PushReceiverManager();
    private final Map<String, PushEventBus.Subscriber> listeners = new HashMap<String, PushEventBus.Subscriber>();

    public static PushReceiverManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String tag, PushEventBus.Subscriber listener) {
        removeListener(tag);
        listeners.put(tag, listener);
        PushEventBus.getInstance().register(listener);
    }

    public synchronized void removeListener(String tag) {
        PushEventBus.Subscriber old = listeners.remove(tag);
        if (old != null) {
            PushEventBus.getInstance().unregister(old);
        }
    }
}
