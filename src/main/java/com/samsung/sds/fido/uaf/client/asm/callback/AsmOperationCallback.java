package com.samsung.sds.fido.uaf.client.asm.callback;

/**
 * Receives the ASM's JSON response to a request the client sent.
 */
public interface AsmOperationCallback {
    void onAsmResponse(String asmResponse);
}
