/*
 * Defines the MIME type string for intents exchanged with an ASM.
 */
package com.samsung.sds.fido.uaf.client.common.message;

public final class AsmIntentMimeType {

	public static final String TYPE = "application/fido.uaf_asm+json";

}
