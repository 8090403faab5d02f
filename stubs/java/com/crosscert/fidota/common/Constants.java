// Stand-in for the CrossCert FIDO TA library (com.crosscert.fidota): the library's global settings
// (FIDO type, user name) and its operation and status codes.
package com.crosscert.fidota.common;

public final class Constants {
    private static int fidoType;
    private static String userName = "";

    public static int getFidoType() {
        return fidoType;
    }

    public static void setFidoType(int type) {
        fidoType = type;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public enum OperationType {
        REQ_REGISTRATION(1), REQ_AUTHENTICATION(2), REQ_DEREGISTRATION(3);

        private final int type;

        OperationType(int type) {
            this.type = type;
        }

        public int value() {
            return type;
        }
    }

    public enum ResponseStatusCode {
        NONE(-1);

        private final int code;

        ResponseStatusCode(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }
    }
}
