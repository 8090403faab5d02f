/*
 * Reads the partner client list from a Base64-encoded JSON asset and turns each array element into
 * a PartnerClientInfo. The asset name and the four JSON keys are built by xorChars on first use
 * and cached in decodedStrings. Any I/O or JSON error returns null instead of a partial list,
 * which ClientOrderer treats as having no partner clients.
 */
package com.samsung.sds.fido.uaf.authenticator.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJsonParser {

	/**
	 * Lazily filled cache: slot 0 holds the asset name and slots 1 to 4 hold the keys for the
	 * package, URL, market and code fields.
	 */
	public static final String[] decodedStrings = new String[5];


	/**
	 * XORs each char with the key, cycling through the key, and changes the array in place. For
	 * example, with a key of length 3 and 5 chars, key positions 0, 1, 2, 0, 1 are used.
	 */
	static char[] xorChars(final char[] chars, final char[] keyChars) {
		int k = 0;
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (keyChars[k++] ^ chars[i]);
			if (k >= keyChars.length) k = 0;
		}
		return chars;
	}

	public static List<PartnerClientInfo> componentJsonParser(final Context context) {
		final List<PartnerClientInfo> list = new ArrayList<>();
		try {
			final AssetManager assetManager = context.getAssets();
			if (decodedStrings[0] == null) {
				decodedStrings[0] = new String(xorChars(
						"".toCharArray(), new char[]{})).intern();
			}
			final InputStream inputStream = assetManager.open(decodedStrings[0]);
			final byte[] arr = new byte[inputStream.available()];
			inputStream.read(arr);
			// The asset bytes are URL-safe Base64 and must be decoded before the JSON is parsed.
			final byte[] encodedInputStream = Base64.decode(arr, Base64.URL_SAFE);
			final String strFileInfo = new String(encodedInputStream);
			final JSONArray arrayClient = new JSONArray(strFileInfo);
			for (int i = 0; i < arrayClient.length(); i++) {
				final JSONObject obj = arrayClient.getJSONObject(i);
				if (decodedStrings[1] == null) {
					decodedStrings[1] = new String(xorChars(
							"".toCharArray(), new char[]{})).intern();
				}
				final String pkgName = obj.getString(decodedStrings[1]);
				if (decodedStrings[2] == null) {
					decodedStrings[2] = new String(xorChars(
							"".toCharArray(), new char[]{})).intern();
				}
				final String marketUrl = obj.getString(decodedStrings[2]);
				if (decodedStrings[3] == null) {
					decodedStrings[3] = new String(xorChars(
							"".toCharArray(), new char[]{})).intern();
				}
				final String marketMarket = obj.getString(decodedStrings[3]);
				if (decodedStrings[4] == null) {
					decodedStrings[4] = new String(xorChars(
							"".toCharArray(), new char[]{})).intern();
				}
				final String marketCode = obj.getString(decodedStrings[4]);
				final PartnerClientInfo client = new PartnerClientInfo(pkgName,
						marketUrl,
						marketMarket,
						marketCode);
				list.add(client);
			}
		} catch (IOException | JSONException e) {
			return null;
		}
		return list;
	}

}
