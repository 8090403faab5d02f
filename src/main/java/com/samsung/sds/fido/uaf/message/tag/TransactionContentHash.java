/*
 * Holds a transaction content hash and converts it to and from a TLV under tag 0x2E10; the
 * decoding constructors and encode() both call validate() before anything else.
 */
package com.samsung.sds.fido.uaf.message.tag;

import lib.common.util.check.Checks;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * Hash of the transaction content.
 */

public class TransactionContentHash implements Tag {
	
	private static short tag = 0x2E10;
	
	/**
	 * Hash of transaction content
	 */
	private byte[] tcHash;
	
	public TransactionContentHash() {
	}

	public TransactionContentHash(byte[] bytes) {
		this(Tlv.newTlv(tag, bytes));
	}

	public TransactionContentHash(Tlv tlv) {
		tcHash = tlv.getValue();
		validate();
	}

	public byte[] encode() {
		validate();
		return TlvEncoder.newEncoder(tag)
				.putBytes(tcHash)
				.encode();
	}

	public byte[] getValue() {
		return tcHash;
	}

	public TransactionContentHash setValue(byte[] tcHash) {
		this.tcHash = tcHash;
		return this;
	}

	@Override
	public void validate() {
		// Only null is rejected, unlike Signature, so a zero-length hash decodes and encodes
		// without error.
		Checks.checkArgument(tcHash != null, "tcHash is NULL");
		
	}
}
