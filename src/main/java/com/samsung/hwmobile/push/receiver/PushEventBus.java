package com.samsung.hwmobile.push.receiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each incoming push (message id and text) to the registered subscribers.
 */
public final class PushEventBus {
    private static final PushEventBus INSTANCE = new PushEventBus();

    private final List<Subscriber> subscribers = new ArrayList<Subscriber>();

    public interface Subscriber {
        void onPushEvent(PushEvent event);
    }

    public static class PushEvent {
        public final String msgId;
        public final String message;

        public PushEvent(String msgId, String message) {
            this.msgId = msgId;
            this.message = message;
        }
    }

    public static PushEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Subscriber s) {
        subscribers.add(s);
    }

    public synchronized void unregister(Subscriber s) {
        subscribers.remove(s);
    }

    public void post(PushEvent event) {
        List<Subscriber> copy;
        synchronized (this) {
            copy = new ArrayList<Subscriber>(subscribers);
        }
        for (Subscriber s : copy) {
            s.onPushEvent(event);
        }
    }
}
