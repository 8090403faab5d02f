package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.registry.AuthenticationAlgorithm;
import com.samsung.sds.fido.uaf.message.registry.PublicKeyFormat;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * TLV holding the assertion info (tag 0x2E0E).
 * 
 * <pre>
 * Registration: Authenticator Version(2), Authentication Mode(1), Signature Algorithm(2),
 *               Public Key Algorithm and Encoding(2)
 * Authentication: Authenticator Version(2), Authentication Mode(1), Signature Algorithm(2)
 * </pre>
 */
public class AssertionInfo implements Tag {

    /** TLV tag */
    private static short tag = 11790;

    /** 16-bit unsigned integer. The version number of the Authenticator */
    private short authenticatorVersion;

    /**
     * 8-bit unsigned integer. The value indicates how the authenticator will execute the operation.
     * <p>
     * Accepted values are: <br>
     * For Authentication: 0x01 or 0x02 <br>
     * For Registration: 0x01
     */
    private byte authenticationMode;

    /**
     * 16-bit unsigned integer. The signature algorithm and encoding.
     */
    private short signatureAlgAndEncoding;

    /**
     * 16-bit unsigned integer. The public key algorithm and encoding.
     * It exists only in the registration response.
     */
    private short publicKeyAlgAndEncoding;

    /** Operation type(Reg or Auth) */
    private String operation;


    /** Constructor for empty object */
    public AssertionInfo() {
    }

    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     * @param operation Operation type
     *            <ul>
     *            <li><code>Reg</code> - Registration</li>
     *            <li><code>Auth</code> - Authentication</li>
     *            </ul>
     */
    public AssertionInfo(Tlv tlv, String operation) {
        // Fields are read in big-endian order by default unless the buffer's byte order was
        // changed elsewhere. The layout is version(2), mode(1), sigAlg(2), then pubKeyAlg(2) for
        // Reg only.
        ByteBuffer buffer = tlv.getValueBuffer();
        try {
            // Parse mandatory fields
            authenticatorVersion    = buffer.getShort();
            authenticationMode      = buffer.get();
            signatureAlgAndEncoding = buffer.getShort();
        } catch (BufferUnderflowException e) {
            throw new IllegalStateException("BufferUnderflowException is occurred. The buffer has invalid length");
        }

        // Parse optional field
        if ("Reg".equals(operation)) {
            // This read is outside the try block, so a Reg value of only 5 bytes throws a raw
            // BufferUnderflowException instead of IllegalStateException.
            publicKeyAlgAndEncoding = buffer.getShort();
        } else if (!"Auth".equals(operation)) {
            // Any operation other than "Reg" or "Auth", including null, is rejected.
            // publicKeyAlgAndEncoding then stays 0 for Auth, which is what validate() requires.
            throw new IllegalArgumentException("Unsupported operation(" + operation + ")");
        }

        this.operation = operation;
        // The operation is assigned before this call because validate() branches on it.
        validate();
    }

    /**
     * Constructor for encoded byte array
     * 
     * @param src Source encoded byte array
     * @param type Operation type
     *            <ul>
     *            <li><code>Reg</code> - Registration</li>
     *            <li><code>Auth</code> - Authentication</li>
     *            </ul>
     */
    public AssertionInfo(byte[] src, String type) {
        this(Tlv.newTlv(tag, src), type);
    }


    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */
    public byte[] encode() {
        // Unlike encode() in the other tags, this method does not call validate(), so values set
        // through setValue are encoded without any check.
        TlvEncoder encoder = null;
        if ("Reg".equals(operation)) {
            encoder = TlvEncoder.newEncoder(tag).
                    putUint16(authenticatorVersion).
                    putByte(authenticationMode).
                    putUint16(signatureAlgAndEncoding).
                    putUint16(publicKeyAlgAndEncoding);

        } else if ("Auth".equals(operation)) {
            encoder = TlvEncoder.newEncoder(tag).
                    putUint16(authenticatorVersion).
                    putByte(authenticationMode).
                    putUint16(signatureAlgAndEncoding);
        } else {
            throw new IllegalStateException("Unsupported operation(" + operation + ")");
        }

        return encoder.encode();
    }

    /**
     * Return authenticationMode
     * 
     * @return authenticationMode
     */
    public byte getAuthenticationMode() {
        return authenticationMode;
    }

    /**
     * Return authenticatorVersion
     * 
     * @return authenticatorVersion
     */
    public short getAuthenticatorVersion() {
        return authenticatorVersion;
    }

    /**
     * Return publicKeyAlgAndEncoding
     * 
     * @return publicKeyAlgAndEncoding
     */
    public short getPublicKeyAlgAndEncoding() {
        // Throws NullPointerException when operation was never set, for example on an empty
        // object.
        if (!operation.equals("Reg")) {
            throw new UnsupportedOperationException("The method is unsupported when the operation is 'Auth'");
        }

        return publicKeyAlgAndEncoding;
    }

    /**
     * Return signatureAlgAndEncoding
     * 
     * @return signatureAlgAndEncoding
     */
    public short getSignatureAlgAndEncoding() {
        return signatureAlgAndEncoding;
    }

    /**
     * Set AssertionInfo of the authenticator for authentication
     * 
     * @param authenticatorVersion Authenticator version value
     * @param authenticationMode Authentication mode value
     * @param signatureAlgAndEncoding Signature algorithm and encoding value
     * @return AssertionInfo
     */
    public AssertionInfo setValue(short authenticatorVersion,
            byte authenticationMode,
            short signatureAlgAndEncoding) {

        this.authenticatorVersion = authenticatorVersion;
        this.authenticationMode = authenticationMode;
        this.signatureAlgAndEncoding = signatureAlgAndEncoding;
        // The Auth overload does not clear publicKeyAlgAndEncoding. If the object was set for Reg
        // earlier, the old value remains and validate() rejects it.
        operation = "Auth";
        return this;
    }

    /**
     * Set AssertionInfo of the authenticator for registration
     * 
     * @param authenticatorVersion Authenticator version value
     * @param authenticationMode Authentication mode value
     * @param signatureAlgAndEncoding Signature algorithm and encoding value
     * @param publicKeyAlgAndEncoding Public key algorithm and encoding value
     * @return AssertionInfo
     */
    public AssertionInfo setValue(short authenticatorVersion,
            byte authenticationMode,
            short signatureAlgAndEncoding,
            short publicKeyAlgAndEncoding) {

        this.authenticatorVersion = authenticatorVersion;
        this.authenticationMode = authenticationMode;
        this.signatureAlgAndEncoding = signatureAlgAndEncoding;
        this.publicKeyAlgAndEncoding = publicKeyAlgAndEncoding;
        operation = "Reg";
        return this;
    }

    /**
     * Validate this TLV
     * 
     * @throws IllegalStateException
     */
    @Override
    public void validate() {
        // The signature algorithm is checked for both operations. The other checks depend on the
        // operation.
        Preconditions.checkState(AuthenticationAlgorithm.contains(signatureAlgAndEncoding), "AssertionInfo.signatureAlgAndEncoding is unsupported algorithm");
        if ("Reg".equals(operation)) {
            Preconditions.checkState(0x01 == authenticationMode,             "For Reg AssertionInfo.authenticationMode must be 0x01");
            Preconditions.checkState(PublicKeyFormat.contains(publicKeyAlgAndEncoding), "AssertionInfo.publicKeyAlgAndEncoding is unsupported algorithm");
        } else if ("Auth".equals(operation)) {
            Preconditions.checkState(0x01 == authenticationMode || 0x02 == authenticationMode, "For Auth AssertionInfo.authenticationMode must be 0x01 or 0x02");
            // For Auth, a zero public key format stands for "absent", because the field is never
            // read in that case.
            Preconditions.checkState(0      == publicKeyAlgAndEncoding,      "AssertionInfo.publicKeyAlgAndEncoding have to absent in SignedData");
        } else {
            throw new IllegalStateException("Unsupported operation(" + operation + ")");
        }
    }


}
