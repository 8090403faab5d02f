package com.samsung.sds.fido.uaf.message.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * UAF signature algorithms and encodings (FIDO Registry of Predefined Values).
 */
public final class AuthenticationAlgorithm {
    public static final short
            UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW = 0x01, UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER = 0x02,
            UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW      = 0x03, UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER      = 0x04,
            UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW = 0x05, UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_DER = 0x06,
            UAF_ALG_SIGN_SM2_SM3_RAW                = 0x07, UAF_ALG_SIGN_RSA_EMSA_PKCS1_SHA256_RAW  = 0x08,
            UAF_ALG_SIGN_RSA_EMSA_PKCS1_SHA256_DER  = 0x09;

    private static final Map<Short, String> sNames = new HashMap<>();
    static {
        sNames.put(UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW, "UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW");
        sNames.put(UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER, "UAF_ALG_SIGN_SECP256R1_ECDSA_SHA256_DER");
        sNames.put(UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW, "UAF_ALG_SIGN_RSASSA_PSS_SHA256_RAW");
        sNames.put(UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER, "UAF_ALG_SIGN_RSASSA_PSS_SHA256_DER");
        sNames.put(UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW, "UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_RAW");
        sNames.put(UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_DER, "UAF_ALG_SIGN_SECP256K1_ECDSA_SHA256_DER");
        sNames.put(UAF_ALG_SIGN_SM2_SM3_RAW, "UAF_ALG_SIGN_SM2_SM3_RAW");
        sNames.put(UAF_ALG_SIGN_RSA_EMSA_PKCS1_SHA256_RAW, "UAF_ALG_SIGN_RSA_EMSA_PKCS1_SHA256_RAW");
        sNames.put(UAF_ALG_SIGN_RSA_EMSA_PKCS1_SHA256_DER, "UAF_ALG_SIGN_RSA_EMSA_PKCS1_SHA256_DER");
    }

    private AuthenticationAlgorithm() {
        throw new AssertionError();
    }

    public static boolean contains(Short algorithm) {
        return algorithm != null && sNames.containsKey(algorithm);
    }

    public static String stringValueOf(Short algorithm) {
        String name = algorithm != null ? sNames.get(algorithm) : null;
        return name != null ? name : "";
    }
}
