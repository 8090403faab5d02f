/*
 * Plain int constants 0 through 3 naming security operation types, with 3 marking an unsupported
 * type.
 */
package com.samsung.sds.fido.uaf.common_secure_lib.type;

public class SmOperationType {
    public static final int SECURITY_OPERATION_TYPE_UAF = 0;
    public static final int SECURITY_OPERATION_TYPE_NORMAL = 1;
    public static final int SECURITY_OPERATION_TYPE_FASTAUTH = 2;
    public static final int SECURITY_OPERATION_TYPE_NOT_SUPPORT = 3;
}
