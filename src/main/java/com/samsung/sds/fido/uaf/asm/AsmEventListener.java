package com.samsung.sds.fido.uaf.asm;

import com.samsung.sds.fido.uaf.asm.operation.AsmOperation;

import java.util.List;

/**
 * The ASM's host (AsmLibActivity or AsmBridge): lets the user pick among usernames and delivers
 * the ASM response.
 */
public interface AsmEventListener {
    void showUserSelector(List<String> usernames, AsmOperation operation);
    void sendAsmResponse(String response);
}
