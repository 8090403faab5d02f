package com.samsung.sds.fido.uaf.common_secure_lib.exception;

/**
 * A security manager operation failed with the given result code.
 */
public class SecurityMgrErrorException extends Exception {

    private final int result;

    public SecurityMgrErrorException(String msg, int result) {
        super(msg);
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
