/*
 * Declares the JNI entry points of a native security manager library and loads that library when
 * the class is initialised. The static block records in bSecurityMgrLoaded whether any library
 * variant loaded, and checkSecurityMgrLoaded exposes that flag within the package. The native
 * methods work only after a successful load, because a call into a library that never loaded
 * throws UnsatisfiedLinkError.
 */
package com.samsung.sds.fido.uaf.common_secure_lib;

import android.content.Context;
import android.os.Build;

public class SecurityMgrClient {
    private static final String TAG = "SecurityMgrClient";

    /**
     * The static block overwrites this value on every path that completes, so callers never see
     * the initial value.
     */
    private static boolean bSecurityMgrLoaded = true;

    static {
        try {
            // Below KitKat, the "securitymgr" library is loaded before the TEE JNI library.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                System.loadLibrary("securitymgr");
            }
            System.loadLibrary("securitymgr_tee_jni");
            bSecurityMgrLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            // If either first load fails with UnsatisfiedLinkError, the "securitymgr_jni" library
            // is tried instead. A SecurityException during the first attempt skips this fallback
            // and leaves the flag false.
            try {
                System.loadLibrary("securitymgr_jni");
                bSecurityMgrLoaded = true;
            } catch (UnsatisfiedLinkError ue) {
                bSecurityMgrLoaded = false;
            } catch (SecurityException se) {
                bSecurityMgrLoaded = false;
            }
        } catch (SecurityException se) {
            bSecurityMgrLoaded = false;
        }
    }

    native byte[] nSMFunctionAA(Context context, String tag, int nChallengeLen, int nLen, int nPwdBufLen,
                byte[] challengeBuffer, byte[] pwdBuffer, byte[] keyID, byte[] bKeyPrefix, byte[] bKeyHandle,
                byte[] bUsername, byte[] bFacetID, byte[] data1, byte[] data2);

    native byte[] nSMFunctionAB(int nKeyBufLen, int nDataLen, byte[] keyBuffer);

    native byte[] nSMFunctionAC(Context context, String tag, int nChallengeLen, int nLen, int nPwdBufLen,
                byte[] challengeBuffer, byte[] pwdBuffer, byte[] bPublicData, byte[] bPrivateData, byte[] bKeyHandle,
                byte[] bKeyPrefix);

    native byte[] nSMFunctionAD(int nChallengeDataLen);

    native byte[] nSMFunctionBA(Context context, String tag, int nDataLen, int nPwdBufLen, byte[] publicKey,
                byte[] privateKey, byte[] buf, byte[] pwdBuffer);

    native int nSMFunctionCA(Context context, String tag, int nDataLen, int nPwdBufLen, int flag, byte[] data,
                byte[] privateKey, byte[] pwdBuffer, byte[] keyHandle, byte[] keyPrefix);

    native byte[] nSMFunctionCB(Context context, String tag, int nPwdBufLen, int flag, byte[] keyPrefix,
                byte[] privateKey, byte[] pwdBuffer, byte[] data);

    native int nSMFunctionEA(Context context, String tag, int keyLen, int valLen, byte[] key, byte[] value);

    native byte[] nSMFunctionEB(Context context, String tag, int keyLen, int valLen, byte[] key);

    native int nSMFunctionEC(String tag, int keyLen);

    native int nSMFunctionED(String tag, int keyLen);

    native byte[] nSMFunctionEE(Context context, String tag, int keyLen, byte[] keyID, byte[] data);

    native int nSMFunctionEF(Context context, String tag, int keyLen, byte[] keyID, byte[] data, byte[] pwd);

    native byte[] nSMFunctionEG(Context context, int flag, byte[] data, byte[] pwd);

    native byte[] nSMFunctionEH(Context context, int flag, byte[] data, byte[] pwd);

    native int nSMFunctionFA(String tag, String alg, String mode, String padding, int keyLen);

    native int nSMFunctionGA(Context context, int nPwdBufLen, int flag, byte[] keyID, byte[] data);

    native int nSMFunctionGB(int nDataLen);

    /**
     * Returns false when none of the library variants loaded, in which case none of the native
     * methods above can be called.
     */
    boolean checkSecurityMgrLoaded() {
        return bSecurityMgrLoaded;
    }
}
