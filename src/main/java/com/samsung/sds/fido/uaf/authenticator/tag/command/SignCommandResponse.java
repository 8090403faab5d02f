/*
 * Holds the parts of a sign command's response and serializes them into one TLV structure under
 * the 0x3603 command tag. The static factory stores the status code, the assertion or the username
 * and key handle list, and the optional extensions, and encode() writes them in a fixed order:
 * status, then either the list or the assertion, then the extensions.
 */
package com.samsung.sds.fido.uaf.authenticator.tag.command;

import com.samsung.sds.fido.uaf.authenticator.tag.Commands;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagAuthenticatorAssertion;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagStatusCode;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagUserNameAndKeyHandle;
import com.samsung.sds.fido.uaf.message.tag.uafv1tlv.Extension;

import java.util.List;

public final class SignCommandResponse extends Commands {

	/**
	 * The same tag is passed to the parent constructor and used as the outer tag of the encoded
	 * TLV.
	 */
	private static final short TAG_CMD = 0x3603;
	private final TagAuthenticatorAssertion mTagAuthenticatorAssertion;
	private final List<Extension> mTagExtensionList;
	private final TagStatusCode mTagStatusCode;
	private final List<TagUserNameAndKeyHandle> mTagUserNameAndKeyHandleList;

	private SignCommandResponse(final TagAuthenticatorAssertion tagAuthenticatorAssertion,
			final TagStatusCode tagStatusCode, final List<TagUserNameAndKeyHandle> tagUserNameAndKeyHandleList,
			final List<Extension> tagExtensionList) {
		super(TAG_CMD);
		mTagAuthenticatorAssertion = tagAuthenticatorAssertion;
		mTagExtensionList = tagExtensionList;
		mTagStatusCode = tagStatusCode;
		mTagUserNameAndKeyHandleList = tagUserNameAndKeyHandleList;
	}

	/**
	 * Despite its name, this returns a finished response, not a builder; the lists are stored as
	 * given.
	 */
	public static SignCommandResponse newBuilder(final TagAuthenticatorAssertion tagAuthenticatorAssertion,
			final TagStatusCode tagStatusCode, final List<TagUserNameAndKeyHandle> tagUserNameAndKeyHandleList,
			final List<Extension> tagExtensionList) {
		return new SignCommandResponse(tagAuthenticatorAssertion, tagStatusCode, tagUserNameAndKeyHandleList,
				tagExtensionList);
	}

	@Override
	public final byte[] encode() {
		final TlvEncoder tlvEncoder = TlvEncoder.newEncoder(TAG_CMD);
		tlvEncoder.putValue(mTagStatusCode.encode());
		// Only one of the two payloads is written: the list when no assertion is set, the
		// assertion when no list is set. If both or neither are set, only the status code and the
		// extensions are encoded.
		if (mTagUserNameAndKeyHandleList != null && mTagAuthenticatorAssertion == null) {
			for (final TagUserNameAndKeyHandle tagUserNameAndKeyHandle : mTagUserNameAndKeyHandleList) {
				tlvEncoder.putValue(tagUserNameAndKeyHandle.encode());
			}
		} else if (mTagUserNameAndKeyHandleList == null && mTagAuthenticatorAssertion != null) {
			tlvEncoder.putValue(mTagAuthenticatorAssertion.encode());
		}
		// A null extension list and an empty one encode the same way; extensions always follow the
		// payload.
		if (mTagExtensionList != null) {
			for (final Extension extension : mTagExtensionList) {
				tlvEncoder.putValue(extension.encode());
			}
		}
		return tlvEncoder.encode();
	}

}
