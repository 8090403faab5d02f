/*
 * Marks messages that expose their operation header; registration requests and responses implement
 * it.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.samsung.sds.fido.uaf.message.Message;

public interface ProtocolMessage extends Message {

	/**
	 * Registration implementations require this header non-null with op "Reg".
	 */
	public OperationHeader getOperationHeader();
}
