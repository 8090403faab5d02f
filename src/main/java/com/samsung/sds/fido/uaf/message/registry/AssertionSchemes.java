package com.samsung.sds.fido.uaf.message.registry;

/**
 * UAF assertion schemes (FIDO Registry of Predefined Values).
 */
public final class AssertionSchemes {
    /** UAF TLV based assertion scheme */
    public static final String UAFV1TLV = "UAFV1TLV";

    private AssertionSchemes() {
        throw new AssertionError();
    }

    public static boolean contains(String assertionScheme) {
        return UAFV1TLV.equals(assertionScheme);
    }
}
