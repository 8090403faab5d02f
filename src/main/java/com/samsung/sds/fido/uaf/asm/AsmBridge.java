/*
 * Runs one ASM operation that the factory builds from a request message and passes the operation's
 * JSON response to an AsmBridgeCallback. The bridge is the operation's event listener, so execute
 * starts the work and sendAsmResponse carries the result out.
 */
package com.samsung.sds.fido.uaf.asm;

import android.content.Context;

import com.samsung.sds.fido.uaf.asm.operation.AsmOperation;
import com.samsung.sds.fido.uaf.asm.operation.AsmOperationFactory;

import java.util.List;

public class AsmBridge implements AsmEventListener {

    private Context context;
    private AsmBridgeCallback callback;
    private AsmOperation operation;

    public AsmBridge(Context context, String requestMessage, AsmBridgeCallback callback) {
        this.context = context;
        this.callback = callback;
        // The operation receives this bridge as its listener, so its response returns through
        // sendAsmResponse.
        this.operation = AsmOperationFactory.create(this.context, requestMessage, this);
    }

    public void execute() {
        operation.execute();
    }

    @Override
    public void showUserSelector(List<String> usernames, AsmOperation operation) {
    }

    @Override
    public void sendAsmResponse(String response) {
        if (callback != null) {
            callback.onAsmOperationCompleted(response);
        }
    }
}
