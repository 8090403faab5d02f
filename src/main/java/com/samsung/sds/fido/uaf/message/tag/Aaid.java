package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

/**
 * TLV holding the AAID of the authenticator (tag 0x2E0B).
 */
public class Aaid implements Tag {

    /** TLV tag */
    private static short tag = 11787;

    /** AAID of the authenticator */
    private byte[] aaid;


    /** Constructor for empty object */
    public Aaid() {
    }

    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */
    public Aaid(Tlv tlv) {
        // The TLV constructor does not validate. Only the byte[] constructor and encode() check
        // the AAID.
        aaid = tlv.getValue();
    }

    /**
     * Constructor for encoded byte array 
     * 
     * @param src Source encoded byte array
     */
    public Aaid(byte[] src) {
        this(Tlv.newTlv(tag, src));
        validate();
    }


    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */
    public byte[] encode() {
        validate();
        return TlvEncoder.newEncoder(tag).
                putBytes(aaid).
                encode();
    }

    /**
     * Return AAID of the authenticator
     * 
     * @return AAID value
     */
    public byte[] getValue() {
        return aaid;
    }

    /**
     * Set AAID of the authenticator
     * 
     * @param value AAID value
     * @return Aaid
     */
    public Aaid setValue(byte[] value) {
        aaid = value;
        return this;
    }

    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */
    @Override
    public void validate() {
        Preconditions.checkState(aaid != null,                                                       "aaid is NULL");
        // The bytes are decoded with the platform default charset before the AAID format check.
        Preconditions.checkState(TypeValidator.isValidAaid(new String(aaid)),                     "aaid is invalid");
    }


}
