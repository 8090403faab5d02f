package com.samsung.sds.fido.uaf.message.registry;

/**
 * UAF public key representation formats (FIDO Registry of Predefined Values).
 */
public final class PublicKeyFormat {
    public static final short
            UAF_ALG_KEY_ECC_X962_RAW = 0x100, UAF_ALG_KEY_ECC_X962_DER = 0x101,
            UAF_ALG_KEY_RSA_2048_RAW = 0x102, UAF_ALG_KEY_RSA_2048_DER = 0x103,
            UAF_ALG_KEY_COSE         = 0x104;

    private PublicKeyFormat() {
        throw new AssertionError();
    }

    public static boolean contains(short format) {
        return UAF_ALG_KEY_ECC_X962_RAW <= format && format <= UAF_ALG_KEY_COSE;
    }
}
