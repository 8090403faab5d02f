// Stand-in for the vendor's Android-Keystore secure storage: the same file store as the
// white-box stand-in, in its own directory. Its keys are files, not held in secure hardware.
package com.samsung.sds.fido.uaf.common_secure_lib.storage;

import android.content.Context;

public class KeystoreSecurityMgr extends WBCSecurityMgr {

    public KeystoreSecurityMgr(Context context) {
        super(context, "fido_keystore_storage");
    }

    /** @return whether the keys are held in secure hardware; never so for files */
    public boolean isKeySecured() {
        return false;
    }
}
