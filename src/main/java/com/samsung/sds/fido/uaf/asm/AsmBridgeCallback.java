/*
 * Receives the response string of an operation run through AsmBridge.
 */
package com.samsung.sds.fido.uaf.asm;

public interface AsmBridgeCallback {
    public void onAsmOperationCompleted(String result);
}
