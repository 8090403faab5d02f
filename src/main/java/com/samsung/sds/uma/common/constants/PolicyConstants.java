/*
 * Pairs each UAF verification policy name with a single-bit integer code in one Guava BiMap, so
 * lookups run both ways: name to code through the map, and code to name through its inverse view.
 */
package com.samsung.sds.uma.common.constants;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.BiMap;

public class
PolicyConstants
{
	public static final int FINGERPRINT_VERIFICATION                   = 0x0002;
	public static final int PASSCODE_VERIFICATION                    = 0x0004;
	public static final int FACE_VERIFICATION                         = 0x0010;
	public static final int VOICE_VERIFICATION                        = 0x0008;
	public static final int IRIS_VERIFICATION                         = 0x0040;

	public static final String POLICY_UAF_FINGERPRINT = "uaf-fingerprint";
	public static final String POLICY_UAF_PASSCODE = "uaf-passcode";
	public static final String POLICY_UAF_FACE = "uaf-face";
	public static final String POLICY_UAF_VOICE = "uaf-voice";
	public static final String POLICY_UAF_IRIS = "uaf-iris";

	/**
	 * HashBiMap.put throws IllegalArgumentException if a code is already bound to another name, so
	 * a new entry that reuses a code fails class initialization.
	 */
	private static BiMap<String, Integer> mapper = HashBiMap.create();

	static
	{
		mapper.put(POLICY_UAF_FINGERPRINT, FINGERPRINT_VERIFICATION);
		mapper.put(POLICY_UAF_PASSCODE, PASSCODE_VERIFICATION);
		mapper.put(POLICY_UAF_FACE, FACE_VERIFICATION);
		mapper.put(POLICY_UAF_VOICE, VOICE_VERIFICATION);
		mapper.put(POLICY_UAF_IRIS, IRIS_VERIFICATION);
	}

	public static boolean isUaf(int code)
	{
		return mapper.inverse().containsKey(code);
	}

	public static boolean isUaf(String name)
	{
		return mapper.containsKey(name);
	}

	public static String toName(int code)
	{
		// Returns null for an unregistered code; for example, 0x0010 gives "uaf-face".
		return mapper.inverse().get(code);
	}

	public static int toCode(String name)
	{
		// An unknown name gets null from the map, and unboxing that null to int throws
		// NullPointerException, so check isUaf(name) first; "uaf-voice" gives 8.
		return mapper.get(name);
	}
}
