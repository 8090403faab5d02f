package com.samsung.hwmobile.common;

import android.content.SharedPreferences;

/**
 * The company (client) the old app serves: its code, as chosen on the client-code screen (a one-letter prefix and
 * the code the server knows), and its name as the server reports it. Kept in the old settings store.
 */
public final class ClientInfo {
    private static final ClientInfo INSTANCE = new ClientInfo();
    static final String KEY_CLIENT_CD = "client_cd";
    static final String KEY_CLIENT_NM = "client_nm";

    public static ClientInfo getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppSettingPrefs.prefs(UserSession.getInstance().application);
    }

    /** Empty until the old Application is attached. */
    public String getClientCd() {
        if (UserSession.getInstance().application == null) {
            return "";
        }
        return prefs().getString(KEY_CLIENT_CD, "");
    }

    public void setClientCd(String clientCd) {
        prefs().edit().putString(KEY_CLIENT_CD, clientCd).apply();
    }

    public String getClientName() {
        return prefs().getString(KEY_CLIENT_NM, "");
    }

    public void setClientName(String name) {
        prefs().edit().putString(KEY_CLIENT_NM, name).apply();
    }
}
