package com.samsung.sds.fido.uaf.message.tag;

import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding extension data (tag 0x2E14).
 */
public class ExtensionData implements Tag {

    /** TLV tag */
    private static short tag = TagType.TAG_EXTENSION_DATA;

    /** Extension data */
    private byte[] extensionData;

    /** Length of extension data */
    private short length;


    /** Constructor for empty object */
    public ExtensionData() {
    }

    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */
    public ExtensionData(Tlv tlv) {
        // No checks are done on decode. The length is kept from the TLV header and is not updated
        // by setValue.
        extensionData = tlv.getValue();
        length        = tlv.getLength();
    }

    /**
     * Constructor for encoded byte array
     * 
     * @param src Source encoded byte array
     */
    public ExtensionData(byte[] src) {
        this(Tlv.newTlv(tag, src));
    }


    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */
    public byte[] encode() {
        // validate() is empty, so a null extensionData reaches putBytes unchecked.
        validate();
        return TlvEncoder.newEncoder(tag).
                putBytes(extensionData).
                encode();
    }

    /**
     * Return length value.
     * 
     * @return length value
     */
    public short getLength() {
        return length;
    }

    /**
     * Return extensionData value.
     * 
     * @return extensionData value
     */
    public byte[] getValue() {
        return extensionData;
    }

    /**
     * Set ExtensionData value
     * 
     * @param extensionData bytes array of extension data
     * @return ExtensionData
     */
    public ExtensionData setValue(byte[] extensionData) {
        this.extensionData = extensionData;
        return this;
    }


    /**
     * Extension data is not validated.
     */
    @Override
    public void validate() {

    }


}
