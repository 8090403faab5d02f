/*
 * Holds process-wide state in a companion object and sets it up when the process starts.
 * attachBaseContext installs MultiDex first. onCreate then starts AppPreferences.restoreIfNeeded
 * on a background coroutine, forces light mode, stores the application context, builds the
 * AppConfig and composes the WebView user agent. Globals hands out appContext, configValue and
 * topActivityContext, which are lateinit and throw if read before they are assigned. saveLoginInfo
 * and logout write and clear session values through PrefHelper and the config, and setTmsSetting
 * registers a push token and repeats a saved login on an IO coroutine.
 */
package com.belrelor.com.belrelor.welfare.application

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import app.util.CallbackAdapter
import com.google.firebase.messaging.FirebaseMessaging
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.backup.AppPreferences
import app.util2.AppUtils
import config.AppConfig
import app.devicelog.LoginHandler
import init.AppInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.ItemModel
import app.model.ResultDTO
import app.model.WelfareCommonDTO
import push.BuilderUtils
import app.config.ServerConfig
import app.security.tamper.TamperDetector
import app.tms.TmsManager
import util.PrefHelper

class HppApplication : Application() {

    init {
        // Runs while the Application object is being constructed, before attachBaseContext and
        // onCreate, so no base context is attached yet; the created instance is not kept.
        AppInitializer()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext : Context
        /**
         * Built in onCreate from appContext, so it is only usable after onCreate has run.
         */
        lateinit var configValue: AppConfig
        @JvmField
        var userAgent = ""
        @JvmField
        var isForeground = false
        @JvmField
        var isPushEnabled = false
        @JvmField
        var isLoggedIn = false
        var isMultiDexReady = false
        @JvmField
        var isFirstLaunch = false
        @JvmField
        var isAppInitialized = false
        @SuppressLint("StaticFieldLeak")
        lateinit var topActivityContext: Context
        @JvmField
        val pendingPushes = ArrayList<ItemModel>()
        @JvmField
        val pushMessages = ArrayList<ItemModel>()
        var pendingEvents = ArrayList<WelfareCommonDTO>()
        @JvmField
        var pushToken : String? = ""
        /**
         * Appended to the user agent, compared by isPushPopupNeeded and returned by versionName
         * when the package lookup throws.
         */
        val version: String = "2.2.503"
        @JvmField
        var fcmToken: String? = ""
        var deviceId: String? = ""


        @JvmStatic
        fun clearSessionCookies() {
            try {
                // Only session cookies are removed and persistent ones stay; flush writes the
                // cookie store to storage.
                CookieManager.getInstance().apply {
                    removeSessionCookies(null)
                    flush()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun logout(isfail: Boolean) {
            // Clears the companion flag and the config's own logged-in state; both are separate
            // and both are reset here.
            isLoggedIn = false
            AnalyticsLogger.setUserId("")
            val config  = Globals.getConfigValue()
            PrefHelper.save(config.context, "", "")
            PrefHelper.save(config.context, "", "")
            PrefHelper.save(config.context, "", "")
            PrefHelper.save(config.context, "", "")

            config.loginId = ""

            // A failed session also turns off auto-login and clears one more preference, which a
            // normal logout keeps.
            if (isfail) {
                config.isAutoLogin = false
                PrefHelper.save(config.context, "", "")
            }
            Globals.getConfigValue().setLoggedIn(false)
            AnalyticsLogger.logEvent("wel_btn_logout")
        }

        @JvmStatic
        val versionName: String
            get() {
                // Returns "" when the package has no versionName. It falls back to the constant
                // version on any exception, including UninitializedPropertyAccessException when
                // appContext is not set yet.
                return try {
                    val pInfo = appContext.packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_META_DATA)
                    pInfo.versionName ?: ""
                } catch (e: Exception) {
                    version
                }
            }

        @JvmStatic
        fun setTmsSetting() {
            // The scope is not tied to any lifecycle, so the work keeps running on its own, and
            // every exception inside is swallowed, so failures produce no signal.
            CoroutineScope(Dispatchers.IO).launch {
                    try {
                        TmsManager.initConfig()
                        // Environment 0 asks Firebase for the token asynchronously and leaves
                        // handling of the result to BuilderUtils. Any other value registers the
                        // token already stored under pref_fb_key with TmsManager.
                        when (ServerConfig.environment) {
                            0 -> {
                                try {
                                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                        BuilderUtils())
                                } catch (e: Exception) {
                                }
                            }
                            else -> {
                                PrefHelper.getString(Globals.getConfigValue().context, "pref_fb_key")
                                TmsManager.registerToken(PrefHelper.getString(Globals.getConfigValue().context, "pref_fb_key"))
                            }
                        }

                        val lLogin = Globals.getConfigValue().loginId

                        // Together with the isBlank check, the login is replayed only when the id
                        // has a non-whitespace character; for example, "  " is skipped.
                        if (!lLogin.isNullOrEmpty()) {
                            if (!lLogin.isBlank()) {

                                LoginHandler(appContext).login(
                                    lLogin,
                                    CallbackAdapter(7, lLogin)
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
        }

        @JvmStatic
        fun saveLoginInfo(resultDto: ResultDTO) {
            // String templates turn null DTO fields into the text "null", so an absent field is
            // stored as "null" rather than "".
            isLoggedIn = true
            val config  = Globals.getConfigValue()
            val i_value = "${resultDto.itgspMbno}"
            PrefHelper.save(config.context, "", i_value)

            val c_value = "${resultDto.cstMngtNo}"
            PrefHelper.save(config.context, "", c_value)

            val cst_value = "${resultDto.cstNm}"
            PrefHelper.save(config.context, "", cst_value)

            val b_value = "${resultDto.bizprtNo}"
            PrefHelper.save(config.context, "", b_value)

            config.pendingUrl = "${resultDto.returnUrl}"

            /**
             * 로그인 완료 여부 저장
             */
            PrefHelper.saveBoolean(config.context, "pref_login_done", true)

            // Reassigns the value set above; with a null or empty returnUrl it leaves that earlier
            // assignment in place.
            if (!resultDto.returnUrl.isNullOrEmpty() && resultDto.returnUrl != "") {
                config.pendingUrl = "${resultDto.returnUrl}"
            }
            // A null cstMngtNo sets an empty user id.
            AnalyticsLogger.setUserId(resultDto.cstMngtNo ?: "")
        }

        @JvmStatic
        fun openSignUp(act: Activity) {
            // The activity itself is the context, so the intent starts in the caller's task
            // without needing FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(act, SCWebViewActivity::class.java)
            intent.putExtra("webViewFlag", "signUp")
            act.startActivity(intent)
        }
    }

    /**
     * Static accessors over the companion's lateinit fields; each one throws if its field has not
     * been assigned.
     */
    object Globals {
        @JvmStatic
        fun getAppContext(): Context {
            return appContext
        }

        @JvmStatic
        fun getConfigValue(): AppConfig {
            return configValue
        }

        @JvmStatic
        fun getTopActivityContext(): Context {
            return topActivityContext
        }

        /**
         * 푸시 안내 팝업 노출 여부
         */
        @JvmStatic
        fun isPushPopupNeeded(): Boolean {
            // The saved value defaults to "", which differs from the non-empty version constant,
            // so the popup is reported as needed until the current version has been saved.
            val mConfig = getConfigValue()
            val savedVersionName =
                PrefHelper.getStringOrDefault(mConfig.context, "pref_saved_version_for_push_popup", "")
            return savedVersionName != version
        }
    }

    override fun onCreate() {
        super.onCreate()

        val prefs = AppPreferences.getInstance()
        // The restore runs concurrently with the rest of onCreate, so nothing later in onCreate
        // can assume it has finished.
        CoroutineScope(Dispatchers.IO).launch {
            prefs.restoreIfNeeded(this@HppApplication)
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Must come before AppConfig and before Globals.getAppContext is used for the device id
        // below.
        appContext = applicationContext
        configValue = AppConfig(appContext)

        try {
            // Creating a WebView can throw, for example when no WebView provider is available, and
            // userAgent then stays "". Otherwise the default user agent gets the version, device
            // id and scheme appended.
            userAgent = WebView(this).settings.userAgentString +
                    "" + version +
                    ";deviceId=" + AppUtils.getDeviceUuid(Globals.getAppContext()) +
                    ";appScheme=hwbluevery;package=belrelor; Mobile"
        } catch (e: Exception) {
        }
        // the older version's Application is reachable (its getInstance()) whenever the process runs
        com.samsung.hwmobile.common.HppApplication.attach(this)
    }

    override fun attachBaseContext(extendedContext: Context) {
        super.attachBaseContext(extendedContext)
        // Installing MultiDex here makes classes in secondary dex files loadable before onCreate
        // runs.
        MultiDex.install(this)
    }


    override fun onTerminate() {
        TamperDetector.registerCallbacks()
    }
}
