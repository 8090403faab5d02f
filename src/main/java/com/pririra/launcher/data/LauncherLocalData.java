package com.pririra.launcher.data;

import android.os.Build;

/**
 * The launcher's registered state: launcher ID, push token, agreement, subscriber data.
 */
public final class LauncherLocalData extends LauncherStore {
    private static final LauncherLocalData INSTANCE = new LauncherLocalData();

    public static LauncherLocalData getInstance() {
        return INSTANCE;
    }

    @Override
    protected String fileName() {
        return "pririra_launcher_local";
    }

    public String getAgreeState() {
        return get("agreeState");
    }

    public void setAgreeState(String agreeState) {
        put("agreeState", agreeState);
    }

    public String getLauncherID() {
        return get("launcherId");
    }

    public void setLauncherID(String launcherId) {
        put("launcherId", launcherId);
    }

    public String getPNSToken() {
        return get("pnsToken");
    }

    public void setPNSToken(String token) {
        put("pnsToken", token);
    }

    public void setProductionCapture(boolean enableCapture) {
        put("productionCapture", String.valueOf(enableCapture));
    }

    public String getMdn() {
        return get("mdn");
    }

    public void setMdn(String mdn) {
        put("mdn", mdn);
    }

    public String getCustomerName() {
        return get("customerName");
    }

    public void setCustomerName(String customerName) {
        put("customerName", customerName);
    }

    public String getChangedDate() {
        return get("changedDate");
    }

    public void setChangedDate(String changedDate) {
        put("changedDate", changedDate);
    }

    public String getModelName() {
        return Build.MODEL;
    }
}
