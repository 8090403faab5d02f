package com.samsung.sds.fido.uaf.client.common.message;

import java.util.HashSet;
import java.util.Set;

/**
 * Static-only registry of the intent extra keys used when exchanging messages with an ASM.
 */
public final class AsmIntentExtra {

	/**
	 * The key of the extra that carries the message exchanged between the ASM and the client.
	 */
	public static final String MESSAGE = "message";

	private static Set<String> KNOWN_KEYS;

	private AsmIntentExtra() {
		throw new AssertionError();
	}

	/**
	 * Exact, case-sensitive membership test; for now only "message" is known.
	 */
	public static boolean contains(String key) {
		return KNOWN_KEYS.contains(key);
	}

	static {
		KNOWN_KEYS = new HashSet<String>();
		KNOWN_KEYS.add(MESSAGE);
	}
}
