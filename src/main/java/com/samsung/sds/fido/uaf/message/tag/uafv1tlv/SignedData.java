/*
 * Holds the signed data of an authentication assertion as a TLV of seven required children and up
 * to three optional ones. Parsing reads the required children, and adds the user verification
 * index, the user verification state and a non-critical extension only when their tags are
 * present. It then validates and keeps the input encoding. Built instances get their values
 * through the setValue overloads, which all funnel into the ten-argument form. Encode writes the
 * required children in a fixed order, then any optional ones, and caches the result; getters
 * expose raw values, with base64url strings for the final challenge and key id.
 */
package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;

import com.samsung.sds.fido.uaf.message.tag.Aaid;
import com.samsung.sds.fido.uaf.message.tag.AssertionInfo;
import com.samsung.sds.fido.uaf.message.tag.AuthenticatorNonce;
import com.samsung.sds.fido.uaf.message.tag.Counters;
import com.samsung.sds.fido.uaf.message.tag.FinalChallenge;
import com.samsung.sds.fido.uaf.message.tag.KeyId;
import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.tag.TransactionContentHash;
import com.samsung.sds.fido.uaf.message.tag.v11.UserVerificationIndex;
import com.samsung.sds.fido.uaf.message.tag.v11.UserVerificationState;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

public class SignedData implements Tag {
    /**
     * Authentication-mode values accepted by validate, which compares against the literals 1 and
     * 2.
     */
    public static final byte AUTHENTICATION_VERIFIED_USER_MODE = 0x01;
    public static final byte AUTHENTICATION_CONFIRMED_USER_MODE = 0x02;
    /**
     * Outer tag used for raw-byte wrapping and for building the encoding.
     */
    private static short tag = 15876;
    private Aaid aaid;
    private AuthenticatorNonce authnrNonce;
    private Counters counters;
    private AssertionInfo assertionInfo;
    private FinalChallenge finalChallenge;
    /**
     * Parsing always stores a NonCriticalExtension here; setValue accepts any Extension.
     */
    private Extension extension;
    private KeyId keyId;
    private TransactionContentHash tcHash;
    private UserVerificationState userVerificationState;
    private UserVerificationIndex userVerificationIndex;

    private byte[] encoded;

    public SignedData() {;}

    /**
     * Reads aaid 11787, assertion info 11790, nonce 11791, final challenge 11786, content hash
     * 11792, key id 11785 and counters 11789. Assertion info and counters are parsed with the
     * label Auth.
     */
    public SignedData(Tlv tlv) {
        aaid = new Aaid(tlv.getChildTlv((short) 11787));
        assertionInfo = new AssertionInfo(tlv.getChildTlv((short) 11790), "Auth");
        authnrNonce = new AuthenticatorNonce(tlv.getChildTlv((short) 11791));
        finalChallenge = new FinalChallenge(tlv.getChildTlv((short) 11786));
        tcHash = new TransactionContentHash(tlv.getChildTlv((short) 11792));
        keyId = new KeyId(tlv.getChildTlv((short) 11785));
        counters = new Counters(tlv.getChildTlv((short) 11789), "Auth");
        // Optional children: 260 is the user verification index, 262 the state and 15890 a
        // non-critical extension; absent ones stay null.
        if (tlv.hasChildTlv((short) 260)) {
            userVerificationIndex = new UserVerificationIndex(tlv.getChildTlv((short) 260));
        }
        if (tlv.hasChildTlv((short) 262)) {
            userVerificationState = new UserVerificationState(tlv.getChildTlv((short) 262));
        }
        if (tlv.hasChildTlv((short) 15890)) {
            extension = new NonCriticalExtension(tlv.getChildTlv((short) 15890));
        }
        validate();
        encoded = tlv.encode();
    }

    /**
     * Wraps the bytes as the value of a TLV tagged 15876.
     */
    public SignedData(byte[] bytes) {
        this(Tlv.newTlv(tag, bytes));
    }

    public byte[] encode() {
        if (encoded == null) {
            validate();
            // Required children are written in the same order the parser reads them, not sorted by
            // tag.
            TlvEncoder encoder =
                    TlvEncoder.newEncoder(tag)
                            .putValue(aaid.encode())
                            .putValue(assertionInfo.encode())
                            .putValue(authnrNonce.encode())
                            .putValue(finalChallenge.encode())
                            .putValue(tcHash.encode())
                            .putValue(keyId.encode())
                            .putValue(counters.encode());
            // Optional parts follow in the order index, state, extension, each only when set.
            if (userVerificationIndex != null) {
                encoder.putValue(userVerificationIndex.encode());
            }
            if (userVerificationState != null) {
                encoder.putValue(userVerificationState.encode());
            }
            if (extension != null) {
                encoder.putValue(extension.encode());
            }

            encoded = encoder.encode();
        }
        return encoded;
    }

    public Aaid getAaid() {
        return aaid;
    }

    public AssertionInfo getAssertionInfo() {
        return assertionInfo;
    }

    public byte[] getAuthenticatorNonce() {
        return authnrNonce.getValue();
    }

    /**
     * Uses padded base64url, unlike getEncodedKeyId, which drops the padding. For example, a
     * 32-byte challenge gives 44 characters ending in one '='.
     */
    public String getEncodedFinalChallenge() {
        return BaseEncoding.base64Url().encode(finalChallenge.getValue());
    }

    /**
     * A 32-byte key id gives 43 characters, since the trailing '=' is omitted.
     */
    public String getEncodedKeyId() {
        return BaseEncoding.base64Url().omitPadding().encode(keyId.getValue());
    }

    public Extension getExtension() {
        return extension;
    }

    public byte[] getFinalChallenge() {
        return finalChallenge.getValue();
    }

    public byte[] getKeyId() {
        return keyId.getValue();
    }

    public int getSignCounter() {
        return counters.getSignCounter();
    }

    public byte[] getTcHash() {
        return tcHash.getValue();
    }

    /**
     * Returns null when the optional index was absent, so callers must check before use.
     */
    public byte[] getUserVerificationIndex() {
        if (userVerificationIndex == null)
            return null;
        return userVerificationIndex.getValue();
    }

    /**
     * Returns null when no state child was parsed or set.
     */
    public byte[] getUserVerificationState() {
        if (userVerificationState == null)
            return null;
        return userVerificationState.getValue();
    }

    /**
     * Shortcut with no extension and no user verification fields; all three end up null.
     */
    public SignedData setValue(
            Aaid aaid,
            AssertionInfo assertionInfo,
            AuthenticatorNonce authnrNonce,
            FinalChallenge finalChallenge,
            TransactionContentHash tcHash,
            KeyId keyId,
            Counters counters) {
        return setValue(
                aaid,
                assertionInfo,
                authnrNonce,
                finalChallenge,
                tcHash,
                keyId,
                counters,
                null);
    }

    /**
     * Passes null for both user verification fields, so a previously set index or state is
     * cleared.
     */
    public SignedData setValue(
            Aaid aaid,
            AssertionInfo assertionInfo,
            AuthenticatorNonce authnrNonce,
            FinalChallenge finalChallenge,
            TransactionContentHash tcHash,
            KeyId keyId,
            Counters counters,
            Extension extension) {
        return setValue(
                aaid,
                assertionInfo,
                authnrNonce,
                finalChallenge,
                tcHash,
                keyId,
                counters,
                null /* userVerificationIndex */,
                null /* userVerificationState */,
                extension);
    }

    /**
     * Stores the references without checking them; null required parts surface as
     * IllegalStateException when encode validates.
     */
    public SignedData setValue(
            Aaid aaid,
            AssertionInfo assertionInfo,
            AuthenticatorNonce authnrNonce,
            FinalChallenge finalChallenge,
            TransactionContentHash tcHash,
            KeyId keyId,
            Counters counters,
            UserVerificationIndex userVerificationIndex,
            UserVerificationState userVerificationState,
            Extension extension) {
        this.aaid = aaid;
        this.assertionInfo = assertionInfo;
        this.authnrNonce = authnrNonce;
        this.finalChallenge = finalChallenge;
        this.tcHash = tcHash;
        this.keyId = keyId;
        this.counters = counters;
        this.userVerificationIndex = userVerificationIndex;
        this.userVerificationState = userVerificationState;
        this.extension = extension;
        return this;
    }

    @Override
    public void validate() {
        Preconditions.checkState(aaid != null, "aaid is NULL");
        Preconditions.checkState(assertionInfo != null, "assertionInfo is NULL");
        Preconditions.checkState(authnrNonce != null, "authnrNonce is NULL");
        Preconditions.checkState(finalChallenge != null, "finalChallenge is NULL");
        Preconditions.checkState(tcHash != null, "tcHash is NULL");
        Preconditions.checkState(keyId != null, "keyId is NULL");
        Preconditions.checkState(counters != null, "counters is NULL");

        // The mode must be 1 or 2, and mode 1 also requires an empty content hash. For example, a
        // 32-byte hash with mode 1 throws, while the same hash with mode 2 passes.
        byte authenticationMode = assertionInfo.getAuthenticationMode();
        Preconditions.checkState(
                (1 == authenticationMode || 2 == authenticationMode),
                "Unsupported AuthenticationMode= " + authenticationMode);

        if (1 == authenticationMode) {
            Preconditions.checkState(0 == tcHash.getValue().length,
                    "This length is 0 if AuthenticationMode == 0x01");

        }
    }
}
