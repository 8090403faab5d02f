/*
 * Int constants 0 to 3 naming where security objects are kept; 1 is deprecated and 3 marks
 * unsupported.
 */
package com.samsung.sds.fido.uaf.common_secure_lib.type;

public class SmStoreType {
    public static final int SECURITY_OBJECT_TYPE_WBC = 0;
    @Deprecated
    public static final int SECURITY_OBJECT_TYPE_TEE = 1;
    public static final int SECURITY_OBJECT_TYPE_FILESYSTEM = 2;
    public static final int SECURITY_OBJECT_TYPE_NOT_SUPPORT = 3;
}
