/*
 * Lists the protocol families a statement may declare; MetadataStatement reads null as uaf.
 */
package com.samsung.sds.fido.uaf.message.metadata.statement;

public enum ProtocolFamilies {
    uaf, // as default
    u2f,
    fido2
}
