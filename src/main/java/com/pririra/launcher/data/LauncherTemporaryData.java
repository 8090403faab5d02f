package com.pririra.launcher.data;

/**
 * Values handed between the launcher's steps before the server confirms them.
 */
public final class LauncherTemporaryData extends LauncherStore {
    private static final LauncherTemporaryData INSTANCE = new LauncherTemporaryData();

    public static LauncherTemporaryData getInstance() {
        return INSTANCE;
    }

    @Override
    protected String fileName() {
        return "pririra_launcher_temp";
    }

    public String getTempLauncherID() {
        return get("launcherId");
    }

    public void setTempLauncherID(String launcherId) {
        put("launcherId", launcherId);
    }

    public String getTempPNSToken() {
        return get("pnsToken");
    }

    public void setTempPNSToken(String token) {
        put("pnsToken", token);
    }

    public String getTempDeleteMdn() {
        return get("deleteMdn");
    }

    public void setTempDeleteMdn(String mdn) {
        put("deleteMdn", mdn);
    }

    public String getTempBoinenServer() {
        return get("boinenServer");
    }

    public void setTempBoinenServer(String server) {
        put("boinenServer", server);
    }
}
