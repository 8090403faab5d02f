package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding an extension ID (tag 0x2E13).
 */
public class ExtensionId implements Tag {
    
    /** TLV tag */ 
    private static short tag = TagType.TAG_EXTENSION_ID;

    /** Extension ID */ 
    private byte[] extensionId;


    /** Constructor for empty object */ 
    public ExtensionId() {
    }
    
    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */
    public ExtensionId(Tlv tlv) {
        // The TLV constructor does not check for null. Only the byte[] constructor and encode()
        // do.
        extensionId = tlv.getValue();
    }
    
    /**
     * Constructor for encoded byte array
     * 
     * @param src Source encoded byte array
     */
    public ExtensionId(byte[] src) {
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
                putBytes(extensionId).
                encode();
    }

    /**
     * Return extensionId value.
     * 
     * @return extensionId value
     */ 
    public byte[] getValue() {
        return extensionId;
    }

    /**
     * Set ExtensionId value
     * 
     * @param value extensionId value
     * @return ExtensionId
     */
    public ExtensionId setValue(byte[] value) {
        extensionId = value;
        return this;
    }

    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */ 
    @Override
    public void validate() {
        // An empty ID is allowed; only null is rejected.
        Preconditions.checkState(extensionId != null,            "extensionId is NULL");
    }


}
