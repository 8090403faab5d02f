/*
 * Builds TLV-encoded assertion and confirmation byte blocks, and wraps a device key store so keys
 * can be created, checked, removed and used for signing. generateAssertion hashes the data and
 * packs it with a nonce into an inner TLV. It signs that inner block through sign and nests
 * everything in an outer TLV. Every key operation opens a new white-box storage instance and sets
 * its context before use, so no state is kept between calls.
 */
package com.samsung.sds.uma.client.devkit.util;

import android.content.Context;

import thirdparty.security.crypto.digest.HashProvider;

import com.samsung.sds.fido.uaf.common_secure_lib.SecureStorageManager;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class CertificationUtil {

	/**
	 * keyID must name a key that already exists, for example one made by generateKey, because the
	 * inner payload is signed with it; data is hashed as its UTF-8 bytes.
	 */
	public static byte[] generateAssertion(Context context, byte[] keyID, String data, byte[] nonce) throws UnsupportedEncodingException {
		final byte[] header = TlvUtil.getTlv(10504, (short) 1);

		final String hash = HashProvider.getInstance().hash(data.getBytes("UTF-8"));
		final byte[] hashRawData = hash.getBytes("UTF-8");
		// Keeps the first 32 bytes of the UTF-8 form of the hash string; if that form is shorter,
		// copyOfRange pads the tail with zero bytes.
		final byte[] hashData = Arrays.copyOfRange(hashRawData, 0, 32);

		final byte[] message = TlvUtil.getTlv(10508, hashData);
		final byte[] flags = TlvUtil.getTlv(10528, 1);
		final byte[] publicKeyOp = TlvUtil.getTlv(10519, nonce);

		// The buffer is sized to the exact sum of the four TLVs, so the array is full with no
		// slack, and the put order sets the field order.
		ByteBuffer bb1 = ByteBuffer.allocate(header.length + message.length + flags.length + publicKeyOp.length);
		bb1.put(header);
		bb1.put(message);
		bb1.put(flags);
		bb1.put(publicKeyOp);

		final byte[] uafPayload = TlvUtil.getTlv(14628, bb1.array());
		final byte[] prepuafPayload = TlvUtil.getTlv(10504, (short) 1);
		// The signature covers the whole inner TLV, including its own tag and length.
		final byte[] uafPayloadWithSignature = TlvUtil.getTlv(10510, CertificationUtil.sign(context, keyID, uafPayload, 0x03));

		// The outer body is the same tag-and-short block as the header, then the inner payload,
		// then the signature TLV.
		ByteBuffer bb2 = ByteBuffer.allocate(prepuafPayload.length + uafPayload.length + uafPayloadWithSignature.length);
		bb2.put(prepuafPayload);
		bb2.put(uafPayload);
		bb2.put(uafPayloadWithSignature);

		return TlvUtil.getTlv(14627, bb2.array());
	}

	/**
	 * Concatenates three TLVs in a fixed order and wraps them under one outer tag; nothing is
	 * signed here.
	 */
	public static byte[] generateConfirmationData(byte[] hashdata, byte[] publicKey, int auth_method) {
		final byte[] authenticatorIndex = TlvUtil.getTlv(10507, auth_method);
		final byte[] key = TlvUtil.getTlv(10509, hashdata);
		final byte[] publickey = TlvUtil.getTlv(10510, publicKey);

		ByteBuffer bb = ByteBuffer.allocate(authenticatorIndex.length + key.length + publickey.length);
		bb.put(authenticatorIndex);
		bb.put(key);
		bb.put(publickey);

		return TlvUtil.getTlv(10508, bb.array());
	}

	/**
	 * Any existing key under keyID is removed first, so calling this again replaces the key pair
	 * rather than meeting a duplicate.
	 */
	public static byte[] generateKey(Context context, byte[] keyID, int algoFlag) {
		SecureStorage secureStorage = SecureStorageManager.newSecureStorage(context, SecureStorageManager.StorageType.WBC);
		secureStorage.setMainContext(context);
		if (secureStorage.isKeyExist(keyID)) {
			secureStorage.removeKey(keyID);
		}
		return secureStorage.generateKeyPair(keyID, algoFlag);
	}

	public static boolean isExist(Context context, byte[] keyID) {
		SecureStorage secureStorage = SecureStorageManager.newSecureStorage(context, SecureStorageManager.StorageType.WBC);
		secureStorage.setMainContext(context);
		return secureStorage.isKeyExist(keyID);
	}

	public static boolean removeKey(Context context, byte[] keyID) {
		SecureStorage secureStorage = SecureStorageManager.newSecureStorage(context, SecureStorageManager.StorageType.WBC);
		secureStorage.setMainContext(context);
		return secureStorage.removeKey(keyID);
	}

	public static byte[] sign(Context context, byte[] keyID, byte[] rawdata, int algoFlag) {
		SecureStorage secureStorage = SecureStorageManager.newSecureStorage(context, SecureStorageManager.StorageType.WBC);
		secureStorage.setMainContext(context);
		return secureStorage.signData(keyID, rawdata, algoFlag);
	}
}
