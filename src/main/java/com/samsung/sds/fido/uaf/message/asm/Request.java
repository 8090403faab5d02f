/*
 * Lists the six ASM request type names as string constants and answers whether a given string is
 * one of them.
 */
package com.samsung.sds.fido.uaf.message.asm;

import java.util.HashSet;
import java.util.Set;

public final class Request {
    private Request() {
        throw new AssertionError();
    }
    
    public static final String DEREGISTER = "Deregister";
    public static final String AUTHENTICATE = "Authenticate";
    public static final String GET_INFO = "GetInfo";
    public static final String GET_REGISTRATIONS = "GetRegistrations";
    public static final String OPEN_SETTINGS = "OpenSettings";
    public static final String REGISTER = "Register";
    
    private static Set<String> request;
    
    static {
        request = new HashSet<String>();
        request.add(GET_INFO);
        request.add(REGISTER);
        request.add(AUTHENTICATE);
        request.add(DEREGISTER);
        request.add(GET_REGISTRATIONS);
        request.add(OPEN_SETTINGS);
    }
    
    /**
     * This is a HashSet lookup, so the match is exact and case-sensitive, and null returns false.
     */
    public static boolean contains(String requestType) {
        return request.contains(requestType);
    }
}
