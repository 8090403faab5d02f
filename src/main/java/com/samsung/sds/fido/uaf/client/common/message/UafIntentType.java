/*
 * Lists the UAF intent type strings, checks whether a string is one of them and maps each request
 * type to its result type.
 */
package com.samsung.sds.fido.uaf.client.common.message;

import java.util.HashSet;
import java.util.Set;

public final class UafIntentType {

    public static final String DISCOVER = "DISCOVER";
    public static final String DISCOVER_RESULT = "DISCOVER_RESULT";
    public static final String CHECK_POLICY = "CHECK_POLICY";
    public static final String CHECK_POLICY_RESULT = "CHECK_POLICY_RESULT";
    public static final String UAF_OPERATION = "UAF_OPERATION";
    public static final String UAF_OPERATION_RESULT = "UAF_OPERATION_RESULT";
    public static final String UAF_OPERATION_COMPLETION_STATUS = "UAF_OPERATION_COMPLETION_STATUS";
    /**
     * Holds all seven type constants once the static block has run.
     */
    private static Set<String> intentTypes = new HashSet<>();

    static {
        intentTypes.add(DISCOVER);
        intentTypes.add(DISCOVER_RESULT);
        intentTypes.add(CHECK_POLICY);
        intentTypes.add(CHECK_POLICY_RESULT);
        intentTypes.add(UAF_OPERATION);
        intentTypes.add(UAF_OPERATION_RESULT);
        intentTypes.add(UAF_OPERATION_COMPLETION_STATUS);
    }

    private UafIntentType() {
        throw new AssertionError();
    }

    public static boolean contains(String intentType) {
        return intentTypes.contains(intentType);
    }

    /**
     * Maps DISCOVER, CHECK_POLICY and UAF_OPERATION to their matching _RESULT types. Any other
     * string, including the result types themselves and UAF_OPERATION_COMPLETION_STATUS, returns
     * null. A null argument throws NullPointerException, because switching on a null String does.
     */
    public static String getResultOfType(String intentType) {
        String resultType = null;

        switch (intentType) {
            case DISCOVER:
                resultType = DISCOVER_RESULT;
                break;

            case CHECK_POLICY:
                resultType = CHECK_POLICY_RESULT;
                break;

            case UAF_OPERATION:
                resultType = UAF_OPERATION_RESULT;
                break;
        }
        return resultType;
    }

}
