package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * TLV holding the authenticator counters (tag 0x2E0D).
 * 
 * <pre>
 * Registration: Signature Counter(4), Registration Counter(4)
 * Authentication: Signature Counter(4)
 * </pre>
 */
public class Counters implements Tag {

    /** TLV tag */
    private static short tag = 11789;

    /** Signature counter */
    private int signCounter;

    /** Registration counter */
    private int regCounter;

    /** Operation type(Reg or Auth) */
    private String operation;


    /** Constructor for empty object */
    public Counters() {
    }

    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     * @param type Operation type
     *            <ul>
     *            <li><code>Reg</code> - Registration</li>
     *            <li><code>Auth</code> - Authentication</li>
     *            </ul>
     */
    public Counters(Tlv tlv, String type) {
        ByteBuffer buffer = tlv.getValueBuffer();
        try {
            // Counters are read as signed ints. Values of 0x80000000 and above become negative and
            // then fail validate().
            signCounter = buffer.getInt();
        } catch (BufferUnderflowException e) {
            throw new IllegalStateException("BufferUnderflowException is occurred. The buffer has invalid length");
        }

        if ("Reg".equals(type)) {
            // This read is outside the try block, so a Reg value with only 4 bytes throws a raw
            // BufferUnderflowException.
            regCounter = buffer.getInt();
        } else if (!"Auth".equals(type)) {
            throw new IllegalArgumentException("Unsupported operation(" + type + ")");
        }

        // The operation is set before validate(), which rejects a null or unknown operation.
        this.operation = type;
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
    public Counters(byte[] src, String type) {
        this(Tlv.newTlv(tag, src), type);
    }

    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */
    public byte[] encode() {
        validate();
        TlvEncoder encoder = null;
        if ("Reg".equals(operation)) {
            encoder = TlvEncoder.newEncoder(tag).
                    putUint32(signCounter).
                    putUint32(regCounter);

        } else if ("Auth".equals(operation)) {
            encoder = TlvEncoder.newEncoder(tag).
                    putUint32(signCounter);

        } else {
            throw new IllegalStateException("Unsupported operation(" + operation + ")");
        }

        return encoder.
                encode();
    }

    /**
     * Return regCounter value.
     * 
     * @return regCounter value
     */
    public int getRegCounter() {
        // Throws NullPointerException when operation was never set.
        if (!operation.equals("Reg")) {
            throw new UnsupportedOperationException("The method is unsupported when the operation is 'Auth'");
        }

        return regCounter;
    }

    /**
     * Return signCounter value.
     * 
     * @return signCounter value
     */
    public int getSignCounter() {
        return signCounter;
    }

    /**
     * Set Counters value of the authenticator
     * 
     * @param sign sign counter value
     * @return Counters
     */
    public Counters setValue(int sign) {
        signCounter = sign;
        operation = "Auth";
        return this;
    }
    
    /**
     * Set Counters value of the authenticator
     * 
     * @param sign sign counter value
     * @param reg registration counter value
     * @return Counters
     */
    public Counters setValue(int sign, int reg) {
        signCounter = sign;
        // Negative counters are accepted here but rejected later by validate() in encode().
        regCounter = reg;
        operation = "Reg";
        return this;
    }


    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */
    @Override
    public void validate() {
        Preconditions.checkState(operation != null,                      "operation is NULL");
        // A negative count, not zero, means "unset", so a count of 0 is valid.
        Preconditions.checkState(signCounter >= 0,                       "signCounter is not set");
        if ("Reg".equals(operation)) {
            Preconditions.checkState(regCounter >= 0,                    "regCounter is not set");
        } else if (!"Auth".equals(operation)) {
            throw new IllegalStateException("Unsupported operation("+operation+")");
        }
    }


}
