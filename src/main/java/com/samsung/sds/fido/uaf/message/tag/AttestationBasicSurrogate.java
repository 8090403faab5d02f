package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding a surrogate basic attestation (tag 0x3E08), which contains a single signature TLV.
 */
public class AttestationBasicSurrogate implements Tag {
    
    /** TLV tag */ 
    private static short tag = 15880;

    /** Signature of the authenticator */ 
    private Signature signature;

    /** Encoded byte array. If not present, encoded it again. */
    private byte[]    encoded;


    /** Constructor for empty object */ 
    public AttestationBasicSurrogate() {
    }
    
    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */
    public AttestationBasicSurrogate(Tlv tlv) {
        signature = new Signature(
                tlv.getChildTlv((short) 11782));
        validate();
        // Cached like AttestationBasicFull, so encode() returns the received bytes even after
        // setValue.
        this.encoded = tlv.encode();
    }
    
    /**
     * Constructor for encoded byte array
     * 
     * @param src Source encoded byte array
     */ 
    public AttestationBasicSurrogate(byte[] src) {
        this(Tlv.newTlv(tag, src));
    }

    
    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */ 
    public byte[] encode() {
        // When decoded, returns the cached bytes and skips validation.
        byte[] toReturn = encoded;
        
        if (encoded == null) {
            validate();
            toReturn = TlvEncoder.newEncoder(tag).
                    putValue(signature.encode()).
                    encode();
        }
        
        return toReturn;
    }

    /**
     * Return signature
     * 
     * @return Signature value
     */
    public byte[] getSignature() {
        return signature.getValue();
    }
    
    /**
     * Set Attestation Basic Surrogate of the authenticator
     * 
     * @param signature Signature value
     * @return AttestationBasicSurrogate
     */
    public AttestationBasicSurrogate setValue(Signature signature) {
        this.signature = signature;
        return this;
    }


    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */
    @Override
    public void validate() {
        Preconditions.checkState(signature != null,                                                  "signature is NULL");
    }

}
