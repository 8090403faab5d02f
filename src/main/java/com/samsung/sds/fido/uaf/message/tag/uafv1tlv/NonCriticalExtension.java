/*
 * Holds an extension marked non-critical, as a TLV with an identifier child and a data child under
 * TAG_EXTENSION_NON_CRITICAL. Parsing reads both children, checks them and keeps the input
 * encoding. A blank instance instead takes its values through setValue, and encode then writes the
 * identifier and then the data, and caches the bytes.
 */
package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.tag.ExtensionData;
import com.samsung.sds.fido.uaf.message.tag.ExtensionId;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

public class NonCriticalExtension implements Extension {
    private static short tag = TagType.TAG_EXTENSION_NON_CRITICAL;
    private ExtensionId extensionId;
    private ExtensionData extensionData;

    private byte[] encoded;

    /**
     * Leaves both fields null, so setValue must run before encode, or validate throws
     * IllegalStateException.
     */
    public NonCriticalExtension() {;}

    /**
     * Uses the same child layout as the critical form; only the outer tag differs.
     */
    public NonCriticalExtension(Tlv tlv) {
        extensionId = new ExtensionId(tlv.getChildTlv(TagType.TAG_EXTENSION_ID));
        extensionData = new ExtensionData(tlv.getChildTlv(TagType.TAG_EXTENSION_DATA));
        validate();
        encoded = tlv.encode();
    }

    public NonCriticalExtension(byte[] bytes) {
        this(Tlv.newTlv(tag, bytes));
    }

    @Override
    public byte[] encode() {
        // Filled once; every later call then returns the same array.
        if (encoded == null) {
            validate();
            encoded =
                    TlvEncoder.newEncoder(tag)
                            .putValue(extensionId.encode())
                            .putValue(extensionData.encode())
                            .encode();
        }
        return encoded;
    }

    public ExtensionData getExtensionData() {
        return extensionData;
    }

    public ExtensionId getExtensionId() {
        return extensionId;
    }

    public short getTag() {
        return tag;
    }

    public NonCriticalExtension setValue(ExtensionId extensionId, ExtensionData extensionData) {
        this.extensionId = extensionId;
        this.extensionData = extensionData;
        return this;
    }

    @Override
    public void validate() {
        Preconditions.checkState(extensionId != null, "extensionId is NULL");
        Preconditions.checkState(extensionData != null, "extensionData is NULL");
    }
}
