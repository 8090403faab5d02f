package config

import android.content.Context
import android.content.SharedPreferences
import util.PrefHelper

/**
 * The app's settings over the "preference_config" file (the one the backup saves), made once in
 * HppApplication.onCreate and reached as HppApplication.Globals.getConfigValue(). Values kept only
 * for the running process (login state, the page to open after login) are plain fields.
 */
class AppConfig(val context: Context) {

    val preferences: SharedPreferences = PrefHelper.prefs(context)

    fun getPrefs(): SharedPreferences = preferences

    /** Page to open in the web view after login. */
    var pendingUrl: String = ""

    private var loggedIn = false

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }

    fun isLoggedIn(): Boolean = loggedIn

    var loginId: String
        get() = preferences.getString("pref_login_id", "") ?: ""
        set(value) = preferences.edit().putString("pref_login_id", value).apply()

    var loginType: String
        get() = preferences.getString("pref_login_type", "") ?: ""
        set(value) = preferences.edit().putString("pref_login_type", value).apply()

    /** The auto-login key the server issued; auto login is on while one is stored. */
    var autoLoginKey: String
        get() = preferences.getString("pref_auto_lgn_key", "") ?: ""
        set(value) = preferences.edit().putString("pref_auto_lgn_key", value).apply()

    var isAutoLogin: Boolean
        get() = preferences.getBoolean("pref_auto_login", false)
        set(value) = preferences.edit().putBoolean("pref_auto_login", value).apply()

    var companyCode: String
        get() = preferences.getString("pref_clcm_id", "") ?: ""
        set(value) = preferences.edit().putString("pref_clcm_id", value).apply()

    var companyName: String
        get() = preferences.getString("pref_clcm_nm", "") ?: ""
        set(value) = preferences.edit().putString("pref_clcm_nm", value).apply()

    var companyEnglishName: String
        get() = preferences.getString("pref_clcm_nm_eng", "") ?: ""
        set(value) = preferences.edit().putString("pref_clcm_nm_eng", value).apply()

    var companyType: String
        get() = preferences.getString("pref_clcm_jtpc", "") ?: ""
        set(value) = preferences.edit().putString("pref_clcm_jtpc", value).apply()

    /** Company host prefix of the server address; "" for the common host. */
    var subdomain: String
        get() = preferences.getString("pref_subdomain", "") ?: ""
        set(value) = preferences.edit().putString("pref_subdomain", value).apply()

    var simpleSignYn: String
        get() = preferences.getString("pref_simple_sign_yn", "N") ?: "N"
        set(value) = preferences.edit().putString("pref_simple_sign_yn", value).apply()
}
