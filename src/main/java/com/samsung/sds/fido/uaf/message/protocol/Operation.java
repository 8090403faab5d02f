package com.samsung.sds.fido.uaf.message.protocol;

import java.util.HashSet;
import java.util.Set;

/**
 * The UAF operations
 */
public final class Operation {

    /**
     * The set is filled in the static block below; REG, AUTH and DEREG are compile-time constant
     * strings, so they are usable there even though they are declared later.
     */
    private static Set<String> operationType = new HashSet<String>();

    static {
        operationType.add(Operation.REG);
        operationType.add(Operation.AUTH);
        operationType.add(Operation.DEREG);
    }

    /**
     * Registration operation
     */
    public static final String REG = "Reg";

    /**
     * Authentication operation
     */
    public static final String AUTH = "Auth";

    /**
     * Deregistration operation
     */
    public static final String DEREG = "Dereg";

    private Operation() {
        // Throwing here keeps even reflective instantiation of this constants-only class from
        // succeeding.
        throw new AssertionError();
    }

    /**
     * Checks whether the specified item is in the list of operation types
     * 
     * @param item item to look for
     * @return True if {@code item} is in the list; otherwise, false
     */
    public static boolean contains(String item) {
        // Matching is exact and case-sensitive, so "reg" is not accepted where "Reg" is.
        return operationType.contains(item);
    }

    /**
     * Gets the set of operation types
     * 
     * @return set of operation types
     */
    public static Set<String> getSetOfOperationTypes() {
        return operationType;
    }
}
