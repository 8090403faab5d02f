package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding the hash of the final challenge parameters (tag 0x2E0A).
 */ 
public class FinalChallenge implements Tag {

    /** TLV tag */ 
    private static short tag = 11786;

    /** Hash value of the final challenge parameters */ 
    private byte[] finalChallenge;


    /** Constructor for empty object */ 
    public FinalChallenge() {
    }
    
    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */ 
    public FinalChallenge(Tlv tlv) {
        finalChallenge = tlv.getValue();
        // The hash length is not checked against any specific size; only null and empty values are
        // rejected.
        validate();
    }
    
    /**
     * Constructor for encoded byte array
     * 
     * @param src Source encoded byte array
     */ 
    public FinalChallenge(byte[] src) {
        this(Tlv.newTlv(tag, src));
    }


    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */ 
    public byte[] encode() {
        validate();
        return TlvEncoder.newEncoder(tag).
                putBytes(finalChallenge).
                encode();
    }

    /**
     * Return finalChallenge value if it presents.
     * 
     * @return finalChallenge value
     */ 
    public byte[] getValue() {
        return finalChallenge;
    }

    /**
     * Set finalChallenge value
     * 
     * @param value hash bytes of the final challenge parameters
     * @return FinalChallenge
     */ 
    public FinalChallenge setValue(byte[] value) {
        finalChallenge = value;
        return this;
    }


    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */ 
    @Override
    public void validate() {
        Preconditions.checkState(finalChallenge != null,  "finalChallenge is NULL");
        // A zero-length hash is rejected, both at decode time and in encode().
        Preconditions.checkState(finalChallenge.length != 0, "finalChallenge is EMPTY");
    }  
}
