package com.samsung.sds.fido.uaf.client.session;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-wide session state (values kept between the steps of an operation); released when the
 * client service ends.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final Map<String, Object> values = new HashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void release() {
        values.clear();
    }
}
