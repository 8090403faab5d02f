package com.samsung.sds.fido.uaf.asm.operation;

import android.content.Intent;

/**
 * One ASM request being run.
 */
public interface AsmOperation {
    void execute();
    void setActivityResult(Intent data);
    void onUserSelected(Integer index, String username);
}
