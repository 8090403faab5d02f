/*
 * Holds the eight authenticator status names as string constants and a static set of all eight,
 * filled once when the class loads. StatusReport.validate calls contains to accept or reject a
 * report's status, so a status counts as supported only if it is in this set.
 */
package com.samsung.sds.fido.uaf.message.metadata.service;

import java.util.HashSet;
import java.util.Set;

public final class AuthenticatorStatus {
    
    public static final String ATTESTATION_KEY_COMPROMISE  = "ATTESTATION_KEY_COMPROMISE";
    public static final String FIDO_CERTIFIED              = "FIDO_CERTIFIED";
    public static final String NOT_FIDO_CERTIFIED          = "NOT_FIDO_CERTIFIED";
    public static final String REVOKED                     = "REVOKED";
    public static final String UPDATE_AVAILABLE            = "UPDATE_AVAILABLE";
    public static final String USER_KEY_PHYSICAL_COMPROMISE= "USER_KEY_PHYSICAL_COMPROMISE";
    public static final String USER_KEY_REMOTE_COMPROMISE  = "USER_KEY_REMOTE_COMPROMISE";
    public static final String USER_VERIFICATION_BYPASS    = "USER_VERIFICATION_BYPASS";
    
    private static Set<String> authenticatorStatus;
            
    static {
        authenticatorStatus = new HashSet<>();
        
        authenticatorStatus.add(FIDO_CERTIFIED);
        authenticatorStatus.add(NOT_FIDO_CERTIFIED);
        authenticatorStatus.add(USER_VERIFICATION_BYPASS);
        authenticatorStatus.add(ATTESTATION_KEY_COMPROMISE);
        authenticatorStatus.add(USER_KEY_REMOTE_COMPROMISE);
        authenticatorStatus.add(USER_KEY_PHYSICAL_COMPROMISE);
        authenticatorStatus.add(UPDATE_AVAILABLE);
        authenticatorStatus.add(REVOKED);
    }   // initialize static set
    
    /**
     * Throws instead of only being private, so even a reflective call cannot make an instance.
     */
    private AuthenticatorStatus() {
        throw new AssertionError();
    }
    
    /**
     * Matching is exact and case-sensitive, so "revoked" is rejected while "REVOKED" is accepted;
     * a null status gives false, since HashSet lookup allows null.
     */
    public static boolean contains(String status) {
        return authenticatorStatus.contains(status);
    }
    
    public static Set<String> getSetOfAuthenticatorStatus() {
        return authenticatorStatus;
    }
}
