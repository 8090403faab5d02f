/*
 * Shared contract of critical and non-critical extensions: encode, read the identifier and data,
 * and report the outer tag.
 */
package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import com.samsung.sds.fido.uaf.message.tag.ExtensionData;
import com.samsung.sds.fido.uaf.message.tag.ExtensionId;
import com.samsung.sds.fido.uaf.message.tag.Tag;

public interface Extension extends Tag {
    byte[] encode();

    ExtensionData getExtensionData();

    ExtensionId getExtensionId();

    short getTag();

}
