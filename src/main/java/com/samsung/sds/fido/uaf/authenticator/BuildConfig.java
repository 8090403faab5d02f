package com.samsung.sds.fido.uaf.authenticator;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final int VERSION_CODE = 2016052301;

	/**
	 * Cached config strings.
	 */
	public static final String[] cachedConfigStrings = new String[4];

	public static final String VERSION_NAME;

	public static final String FLAVOR;

	public static final String BUILD_TYPE;

	public static final String APPLICATION_ID;

	static {
		String versionName = cachedConfigStrings[0];
		if (versionName == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			versionName = new String(chars).intern();
			cachedConfigStrings[0] = versionName;
		}
		VERSION_NAME = versionName;
		String flavor = cachedConfigStrings[1];
		if (flavor == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			flavor = new String(chars).intern();
			cachedConfigStrings[1] = flavor;
		}
		FLAVOR = flavor;
		String buildType = cachedConfigStrings[2];
		if (buildType == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			buildType = new String(chars).intern();
			cachedConfigStrings[2] = buildType;
		}
		BUILD_TYPE = buildType;
		String applicationId = cachedConfigStrings[3];
		if (applicationId == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			applicationId = new String(chars).intern();
			cachedConfigStrings[3] = applicationId;
		}
		APPLICATION_ID = applicationId;
	}

	static char[] xorChars(char[] input, char[] key) {
		int x = 0;
		for (int i = 0; i < input.length; i++) {
			input[i] = (char)(input[i] ^ key[x]);
			x++;
			if (x >= key.length) {
				x = 0;
			}
		}
		return input;
	}
}
