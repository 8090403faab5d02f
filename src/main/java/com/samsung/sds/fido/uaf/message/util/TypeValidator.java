package com.samsung.sds.fido.uaf.message.util;

import com.google.common.io.BaseEncoding;

import java.util.regex.Pattern;

/**
 * Checks of the value types that the UAF protocol and metadata specifications define.
 */
public final class TypeValidator {

    private static final Pattern AAID = Pattern.compile("[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}");
    private static final Pattern ISO8601_DATE = Pattern.compile("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])");
    private static final Pattern AAGUID =
            Pattern.compile("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}");
    private static final Pattern KEY_IDENTIFIER = Pattern.compile("[0-9a-f]{40}");
    private static final Pattern FACET_ID =
            Pattern.compile("https://[^/?#\\s]+/?|android:apk-key-hash:[A-Za-z0-9+/_=-]+|ios:bundle-id:\\S+");

    private TypeValidator() {
    }

    public static boolean isUnsignedShort(long value) {
        return 0 <= value && value <= 0xFFFFL;
    }

    public static boolean isUnsignedLong(long value) {
        return 0 <= value && value <= 0xFFFFFFFFL;
    }

    public static boolean isOctet(short value) {
        return 0 <= value && value <= 0xFF;
    }

    /** AAID: "V#M", 4 hex digits of vendor and 4 of model. */
    public static boolean isValidAaid(String aaid) {
        return aaid != null && AAID.matcher(aaid).matches();
    }

    /**
     * @throws IllegalArgumentException when the key id is not base64url
     */
    public static boolean isValidKeyId(String keyId) {
        int length = BaseEncoding.base64Url().decode(keyId).length;
        return 32 <= length && length <= 2048;
    }

    /**
     * @throws IllegalArgumentException when the challenge is not base64url
     */
    public static boolean isValidServerChallenge(String challenge) {
        int length = BaseEncoding.base64Url().decode(challenge).length;
        return 8 <= length && length <= 64;
    }

    /** Facet id: a https origin, an Android APK signing key hash or an iOS bundle id. */
    public static boolean isValidTrustedFacetId(String facetId) {
        return facetId != null && FACET_ID.matcher(facetId).matches();
    }

    /** ISO 8601 date, "yyyy-mm-dd". */
    public static boolean isValidIso8601Date(String date) {
        return date != null && ISO8601_DATE.matcher(date).matches();
    }

    public static boolean isValidAaguid(String aaguid) {
        return aaguid != null && AAGUID.matcher(aaguid).matches();
    }

    /** Attestation certificate key identifier: SHA-1 of the public key, lower-case hex. */
    public static boolean isValidAttestationCertificateKeyIdentifier(String identifier) {
        return identifier != null && KEY_IDENTIFIER.matcher(identifier).matches();
    }
}
