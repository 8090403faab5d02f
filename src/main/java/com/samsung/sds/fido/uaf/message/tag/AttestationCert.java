package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding a DER encoded attestation certificate (tag 0x2E05).
 */ 
public class AttestationCert implements Tag {

    /** TLV tag */ 
    private static short tag = 11781;

    /** Attestation certificate DER encoded */ 
    private byte[] attestationCert;


    /** Constructor for empty object */ 
    public AttestationCert() {
    }
    
    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */   
    public AttestationCert(Tlv tlv) {
        attestationCert = tlv.getValue();
        // An empty certificate is rejected both at decode time and in encode().
        validate();
    }

    /**
     * Constructor for encoded byte array
     * 
     * @param cert Attestation certificate value
     */
    public AttestationCert(byte[] cert) {
        this(Tlv.newTlv(tag, cert));
    }


    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */ 
    public byte[] encode() {
        validate();
        // putValue is used here instead of putBytes, the call the byte-field tags use, for the
        // certificate bytes.
        return TlvEncoder.newEncoder(tag).
                putValue(attestationCert).
                encode();
    }


    /**
     * Return Attestation certificate value
     * 
     * @return Attestation certificate value
     */ 
    public byte[] getValue() {
        return attestationCert;
    }

    
    /**
     * Set Attestation certificate of the authenticator
     * 
     * @param value Attestation certificate value
     * @return Attestation Certificate
     */ 
    public AttestationCert setValue(byte[] value) {
        attestationCert = value;
        return this;
    }


    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */ 
    @Override
    public void validate() {
        Preconditions.checkState(attestationCert != null,            "certificate is NULL");
        Preconditions.checkState(attestationCert.length != 0,        "certificate is EMPTY");
    } 
}
