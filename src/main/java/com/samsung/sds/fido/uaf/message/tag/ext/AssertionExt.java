/*
 * Base for assertion extensions that splits an Extension's data into its top-level TLVs and
 * indexes them by tag for subclasses. decodeComposite() alone builds the map, so it must run
 * before hasTlv, getTlvList or getTlv; subclasses then pick their child TLVs through getTlv.
 */
package com.samsung.sds.fido.uaf.message.tag.ext;

import lib.common.util.check.Checks;

import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.tag.uafv1tlv.Extension;
import com.samsung.sds.fido.uaf.message.util.Tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AssertionExt implements Tag {

	/** Assertion extension TLVs grouped by tag */
	private Map<Short, List<Tlv>> tlvMap;

	/** Extension data originally decoded */
	private byte[] originalEncoded;

	@SuppressWarnings("rawtypes")
	protected Map getTlvMap() {
		return this.tlvMap;
	}

	/**
	 * Walks the data by offset rather than by buffer position: each step parses a TLV from the
	 * remaining bytes and skips its value plus header. For values of lengths 2 and 32, index goes
	 * 0, 6, 42 and stops at a 42-byte length.
	 */
	protected void decodeComposite(final Extension extension) {
		final ByteBuffer buffer = ByteBuffer.wrap(extension.getExtensionData().getValue()).order(ByteOrder.LITTLE_ENDIAN);
		originalEncoded = buffer.array();
		validate();

		int valueLength = extension.getExtensionData().getLength();

		int index = buffer.position();

		tlvMap = new HashMap<Short, List<Tlv>>();

		while (buffer.hasRemaining() && index < valueLength) {
			final byte[] arrayCut = Arrays.copyOfRange(buffer.array(), index, valueLength);

			final Tlv tlv = Tlv.newTlv(arrayCut);

			// value length plus the 4-byte tag/length header
			index += tlv.getLength() + 4;

			final short tlvTag = tlv.getTag();

			if (!tlvMap.containsKey(tlvTag)) {
				tlvMap.put(tlvTag, new ArrayList<Tlv>());
			}

			tlvMap.get(tlvTag).add(tlv);
		}
	}

	protected byte[] getOriginalEncoded() {
		return originalEncoded;
	}

	protected boolean hasTlv(final short tag) {
		return tlvMap.containsKey(tag);
	}

	protected List<Tlv> getTlvList(final short tag) {
		return tlvMap.get(tag);
	}

	protected Tlv getTlv(final short tag) {
		final List<Tlv> tlvs = tlvMap.get(tag);

		// An absent tag fails here; a present tag always has at least one entry.
		Checks.checkArgument(tlvs != null, "tlvMap is EMPTY about tag= ", Short.valueOf(tag));

		return tlvs.get(0);
	}
}
