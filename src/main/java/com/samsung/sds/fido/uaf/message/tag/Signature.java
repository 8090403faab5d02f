/*
 * Holds a signature byte array and converts it to and from a TLV under tag 0x2E06. Both decoding
 * constructors and encode() run validate(), so a null or zero-length signature is rejected
 * whenever it is read or written, while setValue() itself checks nothing.
 */
package com.samsung.sds.fido.uaf.message.tag;

import lib.common.util.check.Checks;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * Signature tag in the FIDO UAF spec.
 */
public class Signature implements Tag {

	/** Signature tag */
	private static short tag = 0x2E06;

	private byte[] signature;

	public Signature() {
	}

	public Signature(byte[] bytes) {
		this(Tlv.newTlv(tag, bytes));
	}

	public Signature(Tlv tlv) {
		signature = tlv.getValue();
		validate();
	}

	public byte[] encode() {
		validate();
		return TlvEncoder.newEncoder(tag)
				.putValue(signature)
				.encode();
	}

	public byte[] getValue() {
		return signature;
	}

	public Signature setValue(byte[] signature) {
		this.signature = signature;
		return this;
	}

	@Override
	public void validate() {
		Checks.checkArgument(signature != null, "signature is NULL");
		Checks.checkArgument(signature.length != 0, "signature is EMPTY");
	}

}
