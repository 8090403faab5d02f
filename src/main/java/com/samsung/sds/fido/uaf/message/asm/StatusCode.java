/*
 * Defines the four ASM status codes and maps each short value to its constant name for lookups and
 * display.
 */
package com.samsung.sds.fido.uaf.message.asm;

import java.util.HashMap;
import java.util.Map;

public final class StatusCode {
    private StatusCode() {
        throw new AssertionError();
    }
    
    public static final short UAF_ASM_STATUS_OK = 0x00;
    public static final short UAF_ASM_STATUS_ERROR = 0x01;
    public static final short UAF_ASM_STATUS_ACCESS_DENIED = 0x02;
    public static final short UAF_ASM_STATUS_USER_CANCELLED = 0x03;
    
    private static Map<Short, String> sStatusCode;
    
    static {
        sStatusCode = new HashMap<Short, String>();
        sStatusCode.put(UAF_ASM_STATUS_OK, "UAF_ASM_STATUS_OK");
        sStatusCode.put(UAF_ASM_STATUS_ERROR, "UAF_ASM_STATUS_ERROR");
        sStatusCode.put(UAF_ASM_STATUS_ACCESS_DENIED, "UAF_ASM_STATUS_ACCESS_DENIED");
        sStatusCode.put(UAF_ASM_STATUS_USER_CANCELLED, "UAF_ASM_STATUS_USER_CANCELLED");
    }
    
    public static boolean contains(Short statusCode) {
        // Null yields false before the map is consulted.
        return (statusCode != null && sStatusCode.containsKey(statusCode));
    }
    
    public static String stringValueOf(Short statusCode) {
        // Returns the name for a known code and an empty string for null or unknown codes. For
        // example, (short) 2 gives "UAF_ASM_STATUS_ACCESS_DENIED" and (short) 7 gives "".
        return (statusCode == null ? "" : (contains(statusCode) ? sStatusCode.get(statusCode) : ""));
    }
}
