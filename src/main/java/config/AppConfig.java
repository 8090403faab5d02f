package config;

import android.content.Context;
import android.content.SharedPreferences;

import util.PrefHelper;

/**
 * The app's settings over the "preference_config" file (the one the backup saves), made once in
 * HppApplication.onCreate and reached as HppApplication.Globals.getConfigValue(). Values kept only
 * for the running process (login state, the page to open after login) are plain fields.
 */
public final class AppConfig {
    private final Context context;
    private final SharedPreferences preferences;
    /** Page to open in the web view after login. */
    private String pendingUrl = "";
    private boolean loggedIn;

    public AppConfig(Context context) {
        this.context = context;
        this.preferences = PrefHelper.prefs(context);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getPendingUrl() {
        return pendingUrl;
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isAutoLogin() {
        return preferences.getBoolean("pref_auto_login", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        preferences.edit().putBoolean("pref_auto_login", autoLogin).apply();
    }

    public boolean isAppCardLogin() {
        return preferences.getBoolean("k_is_app_card_login", false);
    }

    public void setAppCardLogin(boolean appCardLogin) {
        preferences.edit().putBoolean("k_is_app_card_login", appCardLogin).apply();
    }

    public String getLoginId() {
        return preferences.getString("pref_login_id", "");
    }

    public void setLoginId(String value) {
        preferences.edit().putString("pref_login_id", value).apply();
    }

    public String getLoginType() {
        return preferences.getString("pref_login_type", "");
    }

    public void setLoginType(String value) {
        preferences.edit().putString("pref_login_type", value).apply();
    }

    /** The auto-login key the server issued. */
    public String getAutoLoginKey() {
        return preferences.getString("pref_auto_lgn_key", "");
    }

    public void setAutoLoginKey(String value) {
        preferences.edit().putString("pref_auto_lgn_key", value).apply();
    }

    public String getCompanyCode() {
        return preferences.getString("pref_clcm_id", "");
    }

    public void setCompanyCode(String value) {
        preferences.edit().putString("pref_clcm_id", value).apply();
    }

    public String getCompanyName() {
        return preferences.getString("pref_clcm_nm", "");
    }

    public void setCompanyName(String value) {
        preferences.edit().putString("pref_clcm_nm", value).apply();
    }

    public String getCompanyEnglishName() {
        return preferences.getString("pref_clcm_nm_eng", "");
    }

    public void setCompanyEnglishName(String value) {
        preferences.edit().putString("pref_clcm_nm_eng", value).apply();
    }

    public String getCompanyType() {
        return preferences.getString("pref_clcm_jtpc", "");
    }

    public void setCompanyType(String value) {
        preferences.edit().putString("pref_clcm_jtpc", value).apply();
    }

    /** Company host prefix of the server address; "" for the common host. */
    public String getSubdomain() {
        return preferences.getString("pref_subdomain", "");
    }

    public void setSubdomain(String value) {
        preferences.edit().putString("pref_subdomain", value).apply();
    }

    public String getSimpleSignYn() {
        return preferences.getString("pref_simple_sign_yn", "N");
    }

    public void setSimpleSignYn(String value) {
        preferences.edit().putString("pref_simple_sign_yn", value).apply();
    }

    /** Whether fingerprint login is set up. */
    public boolean isFingerLogin() {
        return preferences.getBoolean("pref_finger_login", false);
    }

    public void setFingerLogin(boolean value) {
        preferences.edit().putBoolean("pref_finger_login", value).apply();
    }

    /** Password kept for the web page's session login (sessionAutoLogin). */
    public String getUserPassword() {
        return preferences.getString("pref_login_pw", "");
    }

    /** Wrong lock numbers in a row (the lock-number login screen reads the same key). */
    public int getFailCount() {
        return preferences.getInt("k_locknumber_pw_fail_count", 0);
    }

    public void setFailCount(int count) {
        preferences.edit().putInt("k_locknumber_pw_fail_count", count).apply();
    }

    /** The member number the push server knows the user by (saved at login). */
    public String getCustId() {
        return preferences.getString("pef_itgsp_mb_no", "");
    }

    /** Session key of the running process (cleared at each start by SplashActivity). */
    private String sessionKey = "";

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String value) {
        sessionKey = value;
    }

    private String cstMngtNo = "";

    /**
     * The member's customer management number (the key of getPushConfig and of the settings'
     * login check). HppApplication.saveLoginInfo keeps it under a hidden (blank) preference key, so
     * it stays "" here.
     */
    public String getCstMngtNo() {
        return cstMngtNo;
    }

    public String getUserKey() {
        return cstMngtNo;
    }

    private boolean forAutoLogin;

    /** The next login is made to set up auto login (AutoLoginActivity with no key yet). */
    public void setForAutoLogin(boolean value) {
        forAutoLogin = value;
    }

    private boolean pushFlag;

    /** Whether the user agreed to push messages, as the server last said. */
    public boolean getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(boolean value) {
        pushFlag = value;
    }

    /** A new login starts the web view with no session of the one before. */
    public void resetSession() {
        sessionKey = "";
    }

    /**
     * The lock-number mark that the set callbacks (LockNumberSetCallback, LockNumberSetNoExitCallback)
     * record: "Y" once a number is set at the server, "N" after a reset, "" when never set.
     */
    public String getLockNumber() {
        return preferences.getString("pref_simple_sign_yn", "");
    }

    public void setLockNumber(String value) {
        preferences.edit().putString("pref_simple_sign_yn", value).apply();
    }

    /** Whether Monimo Pay login is set up. */
    public boolean isMonimoPayLogin() {
        return preferences.getBoolean("k_is_monimo_pay_login", false);
    }

    public void setMonimoPayLogin(boolean value) {
        preferences.edit().putBoolean("k_is_monimo_pay_login", value).apply();
    }
}
