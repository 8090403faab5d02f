/*
 * Names the extra keys carried in UAF intents and answers whether a key belongs to the registered
 * set.
 */
package com.samsung.sds.fido.uaf.client.common.message;

import java.util.HashSet;
import java.util.Set;

public final class UafIntentExtra {

    public static final String UAF_INTENT_TYPE = "UAFIntentType";
    public static final String DISCOVERY_DATA = "discoveryData";
    public static final String COMPONENT_NAME = "componentName";
    public static final String ERROR_CODE = "errorCode";
    public static final String MESSAGE = "message";
    public static final String ORIGIN = "origin";
    public static final String CHANNEL_BINDINGS = "channelBindings";
    public static final String RESPONSE_CODE = "responseCode";
    public static final String REQUEST_CODE = "requestCode";
    public static final String NEXT_POLICY = "next_policy";
    public static final String NEXSIGN_STATUS_CODE = "nexsignStatusCode";
    public static final String BIO_TEMPLATE_SYNC = "bioTemplateSync";
    /**
     * Filled only by the static block below, which adds the first eight constants. REQUEST_CODE,
     * NEXT_POLICY, NEXSIGN_STATUS_CODE and BIO_TEMPLATE_SYNC are never added, so contains returns
     * false for them.
     */
    private static Set<String> extraKeys = new HashSet<>();

    static {
        extraKeys.add(UAF_INTENT_TYPE);
        extraKeys.add(DISCOVERY_DATA);
        extraKeys.add(COMPONENT_NAME);
        extraKeys.add(ERROR_CODE);
        extraKeys.add(MESSAGE);
        extraKeys.add(ORIGIN);
        extraKeys.add(CHANNEL_BINDINGS);
        extraKeys.add(RESPONSE_CODE);
    }

    private UafIntentExtra() {
        throw new AssertionError();
    }

    /**
     * A plain membership test against extraKeys; a null key returns false.
     */
    public static boolean contains(String key) {
        return extraKeys.contains(key);
    }
}
