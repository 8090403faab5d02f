/*
 * Represents an assertion extension carrying a count TLV and VI TLVs, all wrapped in one VI INFO
 * TLV. It is built either by decoding bytes, a Tlv or a non-critical Extension, or by creating
 * values from FIDs, which are hashed, or from a count, which gets random VIs. encode() builds the
 * INFO TLV once and caches it, and the getters return the count and the VIs as strings from
 * HashProvider's encoder.
 */
package com.samsung.sds.fido.uaf.message.tag.ext;

import lib.common.util.check.Checks;
import lib.common.util.crypto.HashProvider;

import com.samsung.sds.fido.uaf.message.registry.TagType;
import com.samsung.sds.fido.uaf.message.tag.uafv1tlv.Extension;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class SdsAssertionExt extends AssertionExt implements FidListExt {

	/** SDS Extension AST RES VI NUM tag */
	public final static short TAG_SDS_EXT_AST_RES_VI_NUM = 0x01A4;

	/** SDS Extension AST RES VI tag */
	public final static short TAG_SDS_EXT_AST_RES_VI = 0x01A5;

	/** SDS Extension AST RES VI INFO tag */
	public final static short TAG_SDS_EXT_AST_RES_VI_INFO = 0x11A4;

	/**
	 * Count TLV; encode() sizes its buffer from this value, not from the list length.
	 */
	SdsExtAstResViNum sdsExtAstResViNum;

	/**
	 * VI entries in decoded or created order; getEncodedVi reads only the first.
	 */
	List<SdsExtAstResVi> sdsExtAstResViList;

	/** Single SDS Assertion Extension encoded data */
	private byte[] encoded;

	public SdsAssertionExt(byte[] authenticationExtension) {
		this(Tlv.newTlv(authenticationExtension));
	}

	/**
	 * Reads the first count child and every VI child, then caches the TLV's encoding so encode()
	 * returns those bytes unchanged.
	 */
	public SdsAssertionExt(Tlv tlv) {
		sdsExtAstResViNum = new SdsExtAstResViNum(tlv.getChildTlv(TAG_SDS_EXT_AST_RES_VI_NUM));

		final List<Tlv> sdsExtAstResViTlvList = tlv.getChildTlvList(TAG_SDS_EXT_AST_RES_VI);

		sdsExtAstResViList = new ArrayList<SdsExtAstResVi>();

		for (Tlv sdsExtAstResViTlv : sdsExtAstResViTlvList) {
			sdsExtAstResViList.add(new SdsExtAstResVi(sdsExtAstResViTlv));
		}

		encoded = tlv.encode();
	}

	/**
	 * Only a non-critical extension is decoded; for any other tag every field stays null. The VI
	 * INFO TLV grouped by decodeComposite supplies the count and VIs.
	 */
	public SdsAssertionExt(Extension extension) {
		if (TagType.TAG_EXTENSION_NON_CRITICAL == extension.getTag()) {
			// Cached as the Tlv constructor does; validate() in decodeComposite checks it.
			encoded = extension.getExtensionData().getValue();
			decodeComposite(extension);

			final Tlv viInfo = getTlv(TAG_SDS_EXT_AST_RES_VI_INFO);
			sdsExtAstResViNum = new SdsExtAstResViNum(viInfo.getChildTlv(TAG_SDS_EXT_AST_RES_VI_NUM));
			sdsExtAstResViList = new ArrayList<SdsExtAstResVi>();
			for (Tlv sdsExtAstResViTlv : viInfo.getChildTlvList(TAG_SDS_EXT_AST_RES_VI)) {
				sdsExtAstResViList.add(new SdsExtAstResVi(sdsExtAstResViTlv));
			}
		}
	}

	/**
	 * The count is the list size cast to short, so more than 32767 FIDs wraps negative. encoded
	 * stays null until encode().
	 */
	public SdsAssertionExt(List<String> assertionFidList) {
		SdsExtAstResViNum sdsExtAstResViNum = new SdsExtAstResViNum();

		sdsExtAstResViNum.setValue((short) assertionFidList.size());

		this.sdsExtAstResViNum = sdsExtAstResViNum;

		List<SdsExtAstResVi> sdsExtAstResViList = new ArrayList<SdsExtAstResVi>();

		for (String fid : assertionFidList) {
			SdsExtAstResVi sdsExtAstResVi = new SdsExtAstResVi();

			sdsExtAstResVi.setValue(HashProvider.getInstance().hash(fid));

			sdsExtAstResViList.add(sdsExtAstResVi);
		}

		this.sdsExtAstResViList = sdsExtAstResViList;
	}

	/**
	 * Each VI gets 32 random bytes; a zero or negative count creates none.
	 */
	public SdsAssertionExt(short sdsExtAstResViNum) {
		SdsExtAstResViNum sdsExtAstResViNumTlv = new SdsExtAstResViNum();

		sdsExtAstResViNumTlv.setValue(sdsExtAstResViNum);

		this.sdsExtAstResViNum = sdsExtAstResViNumTlv;

		List<SdsExtAstResVi> sdsExtAstResViList = new ArrayList<SdsExtAstResVi>();

		// random 32-byte VI values
		SecureRandom random = new SecureRandom();

		for (int index = 0; index < sdsExtAstResViNum; index++) {
			SdsExtAstResVi sdsExtAstResVi = new SdsExtAstResVi();

			byte[] dummyValue = new byte[32];

			random.nextBytes(dummyValue);

			sdsExtAstResVi.setValue(dummyValue);

			sdsExtAstResViList.add(sdsExtAstResVi);
		}

		this.sdsExtAstResViList = sdsExtAstResViList;
	}

	/**
	 * @return SDS extension assertion TLV
	 */
	public byte[] encode() {
		if (encoded == null) {
			// each VI TLV is a 4-byte header plus a 32-byte value
			ByteBuffer byteBuffer = ByteBuffer.allocate(sdsExtAstResViNum.getNum() * 36)
					.order(ByteOrder.LITTLE_ENDIAN);

			// The count must match the list: with count 2 the buffer is 72 bytes, a third VI
			// overflows it, and a single VI leaves 36 zero bytes inside the INFO value. The sizing
			// also assumes 32-byte VI values.
			for (SdsExtAstResVi vi : sdsExtAstResViList) {
				byteBuffer.put(vi.encode());
			}

			// The INFO value is the count TLV followed by the concatenated VI TLVs.
			encoded = TlvEncoder.newEncoder(TAG_SDS_EXT_AST_RES_VI_INFO)
					.putValue(sdsExtAstResViNum.encode())
					.putValue(byteBuffer.array())
					.encode();
		}

		return encoded;
	}

	@Override
	public short getNum() {
		return sdsExtAstResViNum.getNum();
	}

	@Override
	public String getEncodedVi() {
		// Returns only the first VI; an empty list throws IndexOutOfBoundsException.
		return HashProvider.getInstance().getEncoder().encode(sdsExtAstResViList.get(0).getVi());
	}

	@Override
	public List<String> getEncodedViList() {
		List<String> encodedViList = new ArrayList<String>();

		for (SdsExtAstResVi sdsExtAstResVi : sdsExtAstResViList) {
			encodedViList.add(HashProvider.getInstance().getEncoder().encode(sdsExtAstResVi.getVi()));
		}

		return encodedViList;
	}

	@Override
	public void validate() {
		// Checks only the cached bytes, so it passes only after a decoding constructor or encode()
		// has run.
		Checks.checkArgument(encoded != null && encoded.length != 0, "array is NULL or EMPTY.");
	}

	/**
	 * Count held as 16 bits: decoding reads the first short of the value buffer, and encoding
	 * writes it back with putUint16.
	 */
	class SdsExtAstResViNum {
		private short num;

		public SdsExtAstResViNum(byte[] num) {
			this(Tlv.newTlv(TAG_SDS_EXT_AST_RES_VI_NUM, num));
		}

		public SdsExtAstResViNum(Tlv tlv) {
			num = tlv.getValueBuffer().getShort();
		}

		public SdsExtAstResViNum() {
		}

		public byte[] encode() {
			return TlvEncoder.newEncoder(TAG_SDS_EXT_AST_RES_VI_NUM)
					.putUint16(num)
					.encode();
		}

		public short getNum() {
			return num;
		}

		public SdsExtAstResViNum setValue(Short num) {
			this.num = num;
			return this;
		}
	}

	class SdsExtAstResVi {
		private byte[] vi;

		public SdsExtAstResVi(byte[] vi) {
			this(Tlv.newTlv(TAG_SDS_EXT_AST_RES_VI, vi));
		}

		public SdsExtAstResVi(Tlv tlv) {
			vi = tlv.getValue();
		}

		public SdsExtAstResVi() {
		}

		public byte[] encode() {
			return TlvEncoder.newEncoder(TAG_SDS_EXT_AST_RES_VI)
					.putValue(vi)
					.encode();
		}

		public byte[] getVi() {
			return vi;
		}

		public SdsExtAstResVi setValue(byte[] vi) {
			this.vi = vi;
			return this;
		}
	}

	/**
	 * Does not clear the cached encoding, so it changes encode() output only if encode() has not
	 * yet run and no decoding constructor was used.
	 */
	public SdsAssertionExt setValue(SdsExtAstResViNum sdsExtAstResViNum, List<SdsExtAstResVi> sdsExtAstResViList) {
		this.sdsExtAstResViNum = sdsExtAstResViNum;
		this.sdsExtAstResViList = sdsExtAstResViList;

		return this;
	}
}
