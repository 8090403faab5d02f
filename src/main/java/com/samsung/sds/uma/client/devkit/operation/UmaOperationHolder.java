/*
 * Static registry that lets callers hand objects to an operation through an Intent, which can only
 * carry strings. Each add method stores a listener or converter under a fresh random UUID and
 * returns that key to put in the Intent. The matching take method looks it up and removes it,
 * making each key single use. A static operating flag is also kept here; the Anchor's wrapping
 * listener clears it when an operation ends.
 */
package com.samsung.sds.uma.client.devkit.operation;

import com.samsung.sds.uma.client.devkit.UmaDevKit.UmaBiometricsAuthenticationListener;
import com.samsung.sds.uma.client.devkit.UmaDevKit.UmaOperationListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * UmaOperation 에서 처리할 동작을 안쪽에 보관합니다.
 */
public class UmaOperationHolder {
    private static Map<String, UmaOperationListener> operationListeners = new HashMap<>();
    private static Map<String, MessageConverter> messageConverters = new HashMap<>();
    private static Map<String, UmaBiometricsAuthenticationListener> biometricsListeners = new HashMap<>();

    /**
     * Returns null when the key is absent. The remove runs after the get, so a second take with
     * the same key also returns null.
     */
    static UmaOperationListener takeOperationListener(String key) {
        UmaOperationListener value = operationListeners.get(key);
        operationListeners.remove(key);
        return value;
    }

    public static String addBiometricsAuthenticationListener(UmaBiometricsAuthenticationListener value) {
        // A random UUID per entry keeps concurrent registrations of the same map from sharing a
        // key.
        String key = UUID.randomUUID().toString();
        biometricsListeners.put(key, value);
        return key;
    }

    public static String addMessageConverter(MessageConverter value) {
        String key = UUID.randomUUID().toString();
        messageConverters.put(key, value);
        return key;
    }

    public static String addOperationListener(UmaOperationListener value) {
        String key = UUID.randomUUID().toString();
        operationListeners.put(key, value);
        return key;
    }

    static MessageConverter takeMessageConverter(String key) {
        MessageConverter value = messageConverters.get(key);
        messageConverters.remove(key);
        return value;
    }

    static UmaBiometricsAuthenticationListener takeBiometricsListener(String key) {
        UmaBiometricsAuthenticationListener value = biometricsListeners.get(key);
        biometricsListeners.remove(key);
        return value;
    }

    /**
     * Nothing in this registry sets the flag to true. UmaOperationAnchor's listener resets it to
     * false on each outcome.
     */
    private static boolean operating;

    public static boolean isOperating() {
        return operating;
    }
    public static void setIsOperating(boolean v) {
        operating = v;
    }
}
