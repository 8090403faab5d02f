package com.pririra.launcher.data;

import app.launcher.security.StringDecoder;

/**
 * A service agreement waiting to be sent (LauncherPririRa.setServiceAgreement).
 */
public final class LauncherAgreementData extends LauncherStore {
    private static final LauncherAgreementData INSTANCE = new LauncherAgreementData();

    public static LauncherAgreementData getInstance() {
        return INSTANCE;
    }

    @Override
    protected String fileName() {
        return "pririra_launcher_agreement";
    }

    public String getAgreeState() {
        return get("agreeState");
    }

    // The state values are the same hidden literals LauncherPririRa compares with.
    public void setAgreeState(boolean agree) {
        put("agreeState", agree ? StringDecoder.decode("") : StringDecoder.decode(""));
    }

    public String getCustomerName() {
        return get("customerName");
    }

    public void setCustomerName(String customerName) {
        put("customerName", customerName);
    }

    public String getLauncherID() {
        return get("launcherId");
    }

    public void setLauncherID(String launcherId) {
        put("launcherId", launcherId);
    }

    public String getChangedDate() {
        return get("changedDate");
    }

    public void setChangedDate() {
        put("changedDate", String.valueOf(System.currentTimeMillis()));
    }
}
