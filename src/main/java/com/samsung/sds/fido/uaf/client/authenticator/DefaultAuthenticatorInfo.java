package com.samsung.sds.fido.uaf.client.authenticator;

import com.samsung.sds.fido.uaf.message.asm.AuthenticatorInfo;

/**
 * Fallback title, description and icon for an authenticator whose info gives none.
 */
public final class DefaultAuthenticatorInfo {
    private static DefaultAuthenticatorInfo sInstance;

    public static synchronized DefaultAuthenticatorInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DefaultAuthenticatorInfo();
        }
        return sInstance;
    }

    public String getDefaultTitle(AuthenticatorInfo info) {
        return info.getAaid();
    }

    public String getDefaultDescription(AuthenticatorInfo info) {
        return info.getAaid();
    }

    public String getDefaultIcon() {
        return null;
    }

    public synchronized void release() {
        sInstance = null;
    }
}
