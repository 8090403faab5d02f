package com.samsung.sds.fido.uaf.authenticator.common;

public final class AuthenticatorConstants {
	public static final int REG_OPERATION = 101;
	public static final int SIGN_OPERATION = 102;
	public static final short VERIFICATION_SUCCESS = (short) 1;
	public static final short VERIFICATION_FAIL = (short) 0;
	public static final short VERIFICATION_USER_CANCEL = (short) 2;
	public static final short VERIFICATION_TIMEOUT = (short) 3;
	public static final char USER_VERIFY_NONE = '\u0200';
	public static final char USER_VERIFY_ALL = '\u0400';
	public static final char USER_VERIFY_PATTERN = '\u0080';
	public static final char USER_VERIFY_HANDPRINT = '\u0100';
	public static final char USER_VERIFY_EYEPRINT = '@';
	public static final char USER_VERIFY_FACEPRINT = '\u0010';
	public static final char USER_VERIFY_VOICEPRINT = '\b';
	public static final char USER_VERIFY_PASSCODE = '\u0004';
	public static final char USER_VERIFY_FINGERPRINT = '\u0002';
	public static final char USER_VERIFY_LOCATION = ' ';
	public static final char USER_VERIFY_PRESENCE = '\u0001';
	public static final int BIOMETRICS_STATUS_GOOD = 0;
	public static final int BIOMETRICS_STATUS_UNABLE_TO_PROCESS = 2;
	public static final int BIOMETRICS_STATUS_TIMEOUT = 3;
	public static final int BIOMETRICS_STATUS_CANCELED = 5;
	public static final int BIOMETRICS_STATUS_AUTHENTICATION_FAIL = 22;
	public static final int BIOMETRICS_STATUS_SPASS_LOCKOUT = 99;
	public static final String[] decodedStringCache = new String[18];
	public static final String SPASS_STATUS;
	public static final String BIOMETRICS_FAIL_COUNT;
	public static final String BIOMETRICS_HELP_STATUS;
	public static final String BIOMETRICS_ERROR_CODE;
	public static final String BIOMETRICS_BROADCAST_ON_COMPLETED;
	public static final String BIOMETRICS_BROADCAST_ON_FINISHED;
	public static final String BIOMETRICS_BROADCAST_ON_STARTED;
	public static final String BIOMETRICS_BROADCAST_ON_READY;
	public static final int ANDROID_FINGERPRINT_REQUEST_LIMIT_TIME = 20;
	public static final int PINCODE_REQUEST_LIMIT_TIME = 60;
	public static final String SCHEME_VALUE_METHOD_VERIFY_FOR_AUTHENTICATE;
	public static final String SCHEME_VALUE_METHOD_VERIFY_FOR_REGISTER;
	public static final String SCHEME_VALUE_METHOD_ENROLL_FOR_REGISTER;
	public static final String CANCEL;
	public static final String PASSCODE;
	public static final String BIOMETRICS_EVENT_NAME;
	public static final String BIOMETRICS_EVENT_TYPE;
	public static final String KEYSTORE;
	@Deprecated
	public static final String TEE;
	public static final String WBC;
	
	// XORs the array in place with the key, repeating the key as needed
	static char[] xorWithKey(final char[] a, final char[] key) {
            for (int i = 0, j = 0; i < a.length; i++) {
                a[i] = (char) (key[j] ^ a[i]);
                if (++j >= key.length) {
                     j = 0;
                }
            }
            return a;
        }
	static {
	    String str_tmp;
	     str_tmp = decodedStringCache[0];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[0] = str_tmp;
	     }
	     SPASS_STATUS = str_tmp;
	     str_tmp = decodedStringCache[1];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};            
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[1] = str_tmp;
	     }
	     BIOMETRICS_FAIL_COUNT = str_tmp;
	     str_tmp = decodedStringCache[2];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[2] = str_tmp;
	     }
	     BIOMETRICS_HELP_STATUS = str_tmp;
	     str_tmp = decodedStringCache[3];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[3] = str_tmp;
	     }
	     BIOMETRICS_ERROR_CODE = str_tmp;
	     str_tmp = decodedStringCache[4];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[4] = str_tmp;
	     }
	     BIOMETRICS_BROADCAST_ON_COMPLETED = str_tmp;
	     str_tmp = decodedStringCache[5];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[5] = str_tmp;
	     }
	     BIOMETRICS_BROADCAST_ON_FINISHED = str_tmp;
	     str_tmp = decodedStringCache[6];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[6] = str_tmp;
	     }
	     BIOMETRICS_BROADCAST_ON_STARTED = str_tmp;
	     str_tmp = decodedStringCache[7];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[7] = str_tmp;
	     }
	     BIOMETRICS_BROADCAST_ON_READY = str_tmp; 
	     str_tmp = decodedStringCache[8];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[8] = str_tmp;
	     }
	     SCHEME_VALUE_METHOD_VERIFY_FOR_AUTHENTICATE = str_tmp;
	     str_tmp = decodedStringCache[9];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[9] = str_tmp;
	     }
	     SCHEME_VALUE_METHOD_VERIFY_FOR_REGISTER = str_tmp;
	     str_tmp = decodedStringCache[10];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[10] = str_tmp;
	     }
	     SCHEME_VALUE_METHOD_ENROLL_FOR_REGISTER = str_tmp;
	     str_tmp = decodedStringCache[11];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[11] = str_tmp;
	     }
	     CANCEL = str_tmp;
	     str_tmp = decodedStringCache[12];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[12] = str_tmp;
	     }
	     PASSCODE = str_tmp;
	     str_tmp = decodedStringCache[13];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[13] = str_tmp;
	     }
	     BIOMETRICS_EVENT_NAME = str_tmp;
	     str_tmp = decodedStringCache[14];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[14] = str_tmp;
	     }
	     BIOMETRICS_EVENT_TYPE = str_tmp;
	     str_tmp = decodedStringCache[15];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[15] = str_tmp;
	     }
	     KEYSTORE = str_tmp;
	     str_tmp = decodedStringCache[16];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[16] = str_tmp;
	     }
	     TEE = str_tmp;
	     str_tmp = decodedStringCache[17];
	     if (str_tmp == null) {
	         char[] chars_tmp = "".toCharArray();
	         char[] key_tmp = {};
	         chars_tmp = xorWithKey(chars_tmp, key_tmp);
	         str_tmp = new String(chars_tmp).intern();
	         decodedStringCache[17] = str_tmp;
	     }
	     WBC = str_tmp;
	}
}
