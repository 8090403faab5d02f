/*
 * Represents an assertion extension whose encoded form is a fixed dummy TLV followed by a VI INFO
 * TLV holding a count TLV and VI TLVs. Decoding raw bytes strips the dummy and the INFO header and
 * rebuilds the INFO TLV, while decoding an Extension takes the INFO TLV from the map built in
 * AssertionExt. Created instances hash FIDs or draw random VIs, and encode() joins dummy and INFO
 * once and caches the result. The getters reach into the nested SecExtAstResViInfo for the count
 * and the encoded VI strings.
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
import java.util.Arrays;
import java.util.List;

public class SecAssertionExt extends AssertionExt implements FidListExt {

	public final static short TAG_SEC_EXT_AST_RES_VI_NUM = 0x01A4;

	public final static short TAG_SEC_EXT_AST_RES_VI = 0x01A5;

	/** SEC Extension AST RES VI INFO tag */
	public final static short TAG_SEC_EXT_AST_RES_VI_INFO = 0x11A4;

	private byte[] encoded;

	/**
	 * Number of leading bytes removeDummy skips in raw extension data, taken as the dummy TLV's
	 * full length.
	 */
	public final static int TAG_SEC_EXT_AST_RES_DUMMY_SIZE = 36;

	/**
	 * Set only by the creating constructors; the decoding constructors leave it null and rely on
	 * the cached encoding.
	 */
	Dummy dummy;
	SecExtAstResViInfo secExtAstResViInfo;

	/**
	 * Fixed TLV written ahead of the VI INFO TLV; its value never changes.
	 */
	class Dummy {
		private static final short TAG = 0x0104;

		private final byte[] endcoded = new byte[] { (byte)0xbb, (byte)0xa5, (byte)0x84, (byte)0x9d, (byte)0x46, (byte)0x7d, (byte)0x5e, (byte)0x45, (byte)0x5e, (byte)0x06,
				(byte)0xaa, (byte)0x7c, (byte)0xc7, (byte)0x2b, (byte)0xbe, (byte)0xef,
				(byte)0xfb, (byte)0x84, (byte)0x91, (byte)0xdf, (byte)0xa9, (byte)0x52, (byte)0x06, (byte)0xec,
				(byte)0xf8, (byte)0xb6, (byte)0x04, (byte)0x0a, (byte)0x68, (byte)0x5c,
				(byte)0xe0, (byte)0x61 };

		public byte[] encode() {
			return TlvEncoder.newEncoder(TAG)
					.putBytes(endcoded)
					.encode();
		}
	}

	class SecExtAstResViInfo {
		private SecExtAstResViNum secExtAstResViNum;
		private List<SecExtAstResVi> secExtAstResViList;
		private byte[] encoded;

		/**
		 * Drops the first 4 bytes, the INFO TLV's tag and length, and rebuilds a TLV under the
		 * INFO tag from the remaining value bytes.
		 */
		public SecExtAstResViInfo(byte[] authenticationExtension) {
			this(Tlv.newTlv(TAG_SEC_EXT_AST_RES_VI_INFO, Arrays.copyOfRange(authenticationExtension, 4, authenticationExtension.length)));
		}

		/**
		 * Reads the count child and each VI child, then caches the TLV's encoding.
		 */
		public SecExtAstResViInfo(Tlv tlv) {
			this.secExtAstResViNum = new SecExtAstResViNum(tlv.getChildTlv(TAG_SEC_EXT_AST_RES_VI_NUM));

			List<Tlv> secExtAstResViTlvList = tlv.getChildTlvList(TAG_SEC_EXT_AST_RES_VI);

			this.secExtAstResViList = new ArrayList<SecExtAstResViInfo.SecExtAstResVi>();

			for (Tlv secExtAstResViTlv : secExtAstResViTlvList) {
				this.secExtAstResViList.add(new SecExtAstResVi(secExtAstResViTlv));
			}

			this.encoded = tlv.encode();
		}

		/**
		 * Count is the list size cast to short; each VI is the hash of its FID.
		 */
		public SecExtAstResViInfo(List<String> assertionFidList) {
			SecExtAstResViNum secExtAstResViNum = new SecExtAstResViNum();

			secExtAstResViNum.setValue((short) assertionFidList.size());

			this.secExtAstResViNum = secExtAstResViNum;

			List<SecExtAstResVi> secExtAstResViList = new ArrayList<SecExtAstResVi>();

			for (String fid : assertionFidList) {
				SecExtAstResVi secExtAstResVi = new SecExtAstResVi();

				secExtAstResVi.setValue(HashProvider.getInstance().hash(fid));

				secExtAstResViList.add(secExtAstResVi);
			}

			this.secExtAstResViList = secExtAstResViList;
		}

		/**
		 * Each VI gets 32 random bytes; a zero or negative count creates none.
		 */
		public SecExtAstResViInfo(short secExtAstResViNum) {
			SecExtAstResViNum secExtAstResViNumTlv = new SecExtAstResViNum();

			secExtAstResViNumTlv.setValue(secExtAstResViNum);

			this.secExtAstResViNum = secExtAstResViNumTlv;

			List<SecExtAstResVi> secExtAstResViList = new ArrayList<SecExtAstResVi>();

			for (int i = 0; i < secExtAstResViNum; i++) {
				SecExtAstResVi secExtAstResVi = new SecExtAstResVi();

				SecureRandom random = new SecureRandom();

				byte[] dummyValue = new byte[32];

				random.nextBytes(dummyValue);

				secExtAstResVi.setValue(dummyValue);

				secExtAstResViList.add(secExtAstResVi);
			}

			this.secExtAstResViList = secExtAstResViList;
		}

		public byte[] encode() {
			// With count 3 the VI buffer is 108 bytes; the count must equal the list length, or
			// put() overflows or zero padding is encoded.
			if (encoded == null) {
				// each VI TLV is a 4-byte header plus a 32-byte value
				ByteBuffer byteBuffer = ByteBuffer.allocate(secExtAstResViNum.getNum() * 36).order(ByteOrder.LITTLE_ENDIAN);

				for (SecExtAstResVi vi : secExtAstResViList) {
					byteBuffer.put(vi.encode());
				}

				encoded = TlvEncoder.newEncoder(TAG_SEC_EXT_AST_RES_VI_INFO)
						.putValue(secExtAstResViNum.encode())
						.putValue(byteBuffer.array())
						.encode();
			}

			return encoded;
		}

		/**
		 * Does not clear the cached encoding, so later encode() calls keep the earlier bytes.
		 */
		public SecExtAstResViInfo setValue(SecExtAstResViNum secExtAstResViNum, List<SecExtAstResVi> secExtAstResViList) {
			this.secExtAstResViNum = secExtAstResViNum;
			this.secExtAstResViList = secExtAstResViList;

			return this;
		}

		class SecExtAstResVi {
			private byte[] vi;

			public SecExtAstResVi(byte[] vi) {
				this(Tlv.newTlv(TAG_SEC_EXT_AST_RES_VI, vi));
			}

			public SecExtAstResVi(Tlv tlv) {
				vi = tlv.getValue();
			}

			public SecExtAstResVi() {
			}

			public byte[] encode() {
				return TlvEncoder.newEncoder(TAG_SEC_EXT_AST_RES_VI)
						.putValue(vi)
						.encode();
			}

			public byte[] getVi() {
				return vi;
			}

			public SecExtAstResVi setValue(byte[] vi) {
				this.vi = vi;
				return this;
			}
		}
		class SecExtAstResViNum {
			private short num;

			public SecExtAstResViNum(byte[] num) {
				this(Tlv.newTlv(TAG_SEC_EXT_AST_RES_VI_NUM, num));
			}

			public SecExtAstResViNum(Tlv tlv) {
				num = tlv.getValueBuffer().getShort();
			}

			public SecExtAstResViNum() {
			}

			public byte[] encode() {
				return TlvEncoder.newEncoder(TAG_SEC_EXT_AST_RES_VI_NUM)
						.putUint16(num)
						.encode();
			}

			public short getNum() {
				return num;
			}

			public SecExtAstResViNum setValue(Short num) {
				this.num = num;
				return this;
			}
		}
	}




	/**
	 * Expects the dummy TLV, then the INFO TLV: for two VIs, 36 + 4 + 6 + 72 = 118 bytes, of which
	 * removeDummy leaves 82 and the INFO constructor keeps the last 78 as its value. The input
	 * array itself is cached as the encoding.
	 */
	public SecAssertionExt(byte[] authenticationExtension) {
		byte[] trimmedValue = removeDummy(authenticationExtension);

		this.secExtAstResViInfo = new SecExtAstResViInfo(trimmedValue);

		this.encoded = authenticationExtension;
	}

	/**
	 * Only a non-critical extension is decoded; other tags leave every field null. decodeComposite
	 * parses every top-level TLV, so both the dummy and the INFO TLV must parse there.
	 */
	public SecAssertionExt(Extension extension) {
		if (TagType.TAG_EXTENSION_NON_CRITICAL == extension.getTag()) {
			// Cached as the byte[] constructor does; validate() in decodeComposite checks it.
			this.encoded = extension.getExtensionData().getValue();
			decodeComposite(extension);

			this.secExtAstResViInfo = new SecExtAstResViInfo(getTlv(TAG_SEC_EXT_AST_RES_VI_INFO));
		}
	}

	public SecAssertionExt(List<String> assertionFidList) {
		newSecAssertionExt(assertionFidList);
	}

	public SecAssertionExt(short secExtAstResViNum) {
		newSecAssertionExt(secExtAstResViNum);
	}

	private void newSecAssertionExt(List<String> assertionFidList) {
		this.dummy = new Dummy();

		secExtAstResViInfo = new SecExtAstResViInfo(assertionFidList);
	}

	private void newSecAssertionExt(short secExtAstResViNum) {
		this.dummy = new Dummy();

		secExtAstResViInfo = new SecExtAstResViInfo(secExtAstResViNum);
	}

	/**
	 * Keeps everything after the first TAG_SEC_EXT_AST_RES_DUMMY_SIZE bytes; shorter input makes
	 * copyOfRange throw.
	 */
	private byte[] removeDummy(byte[] assertionFid) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(assertionFid).order(ByteOrder.LITTLE_ENDIAN);

		return Arrays.copyOfRange(byteBuffer.array(), TAG_SEC_EXT_AST_RES_DUMMY_SIZE, byteBuffer.array().length);
	}

	/**
	 * @return SEC extension assertion TLV
	 */
	public byte[] encode() {
		if (encoded == null) {
			// Fixed 8 KiB scratch buffer: the 36-byte dummy plus an INFO TLV of 10 + 36N bytes
			// fits up to N = 226 VIs (8182 bytes), while 227 needs 8218 and overflows.
			ByteBuffer byteBuffer = ByteBuffer.allocate(8 * 1024).order(ByteOrder.LITTLE_ENDIAN);

			byteBuffer.put(dummy.encode());
			byteBuffer.put(secExtAstResViInfo.encode());

			// Copies only the bytes written, so the unused tail of the scratch buffer is not
			// returned.
			encoded = Arrays.copyOfRange(byteBuffer.array(), 0, byteBuffer.position());
		}

		return encoded;
	}

	@Override
	public short getNum() {
		return secExtAstResViInfo.secExtAstResViNum.getNum();
	}

	@Override
	public String getEncodedVi() {
		// Only the first VI; an empty list throws.
		return HashProvider.getInstance().getEncoder().encode(secExtAstResViInfo.secExtAstResViList.get(0).getVi());
	}

	@Override
	public List<String> getEncodedViList() {
		List<String> encodedViList = new ArrayList<String>();

		for (SecExtAstResViInfo.SecExtAstResVi secExtAstResVi : secExtAstResViInfo.secExtAstResViList) {
			encodedViList.add(HashProvider.getInstance().getEncoder().encode(secExtAstResVi.getVi()));
		}

		return encodedViList;
	}

	@Override
	public void validate() {
		// Checks only the cached bytes, so it passes only after a decoding constructor or encode()
		// has run.
		Checks.checkArgument(encoded != null && encoded.length != 0, "array is NULL or EMPTY.");
	}
}
