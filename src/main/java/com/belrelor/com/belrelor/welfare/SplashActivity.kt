/*
 * Runs the launch screen. It builds the splash layout and copies push and deep-link extras into
 * shared HppApplication state. It then wires up tamper detection, initialises analytics once, and
 * enqueues a health-check request whose callback carries the flow on. When permission results
 * arrive, finishPermissionCheck leads to getClientList, which checks the chosen company's service
 * status. fetchClientListAndNavigate then loads the company list and either starts biometric login
 * or calls checkPermissionsAndNavigate to pick the next screen. The finishPending flag is shared
 * across these steps: each exit dialog sets it so that later navigation and
 * openWebViewIfNotPending do nothing.
 */
package com.belrelor.com.belrelor.welfare

import analytics.AnalyticsLogger
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import auth.BiometricHelper
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity
import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity
import com.belrelor.com.belrelor.welfare.view.LockNumberMainLoginActivity
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity
import com.belrelor.com.belrelor.welfare.view.OnBoardingVideoActivity
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity
import app.login.AutoLoginCallback
import common.LoginAuthCallback
import app.login.NetworkAwareActivity
import app.login.PackageAgreeAction
import app.login.SplashFlowStarter
import app.login.SplashResponseCallback
import app.config.ServerConfig
import databinding.ActivitySplashBinding
import app.binding.IntroBinding
import util.PrefHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notification.Logger
import app.model.AppService
import app.model.LoginReqDTO
import app.model.RetrofitClient
import app.model.WelfareCommonDTO
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionHelper
import app.message.PushBundle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import security.DetectionType
import app.guard.GuardClient
import app.guard.StatusListener
import androidx.activity.result.contract.ActivityResultContracts
import app.security.tamper.TamperDetector
import app.tms.TmsManager
import app.coroutine.CoroutineUtils
import app.common.AlertDialogBuilder
import app.util2.AppUtils

class SplashActivity : NetworkAwareActivity() {

    /**
     * Built by hand in onCreate from the inflated root and the bound intro_splash child, and read
     * by loadSplashImages.
     */
    lateinit var binding: ActivitySplashBinding

    /**
     * Lateinit and assigned near the end of onCreate; getClientList, fetchClientListAndNavigate
     * and startAutoLogin read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitService: AppService

    /**
     * Registered during field initialisation, which the Activity Result API requires before the
     * activity reaches STARTED; its result callback does nothing.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * JvmField exposes this as a plain field to Java callers; it is only passed to
     * CoroutineUtils.log.
     */
    @JvmField
    val className: String = SplashActivity::class.java.name

    /**
     * Set to true by every exit dialog in the client-list callbacks; checkPermissionsAndNavigate
     * and openWebViewIfNotPending check it so no screen is started behind such a dialog.
     */
    @JvmField
    var finishPending: Boolean = false

    companion object {
        const val DEFAULT_CODE: Int = 0

        /**
         * Sends an auto-login request built from stored config, with the response handled by
         * AutoLoginCallback. If anything throws while the request is built or enqueued, it falls
         * back to the normal navigation path and shows the auto-login failure toast.
         */
        @JvmStatic
        fun startAutoLogin(activity: SplashActivity) {
            try {
                // Fourteen-digit local timestamp in year, month, day, hour, minute and second
                // order, passed as the last DTO field.
                val date: String = AppUtils.formatCurrentTime("yyyyMMddHHmmss")
                val companyCode: String = HppApplication.Globals.getConfigValue().companyCode
                val deviceId: String = AppUtils.getDeviceUuid(activity)
                val userId: String = HppApplication.Globals.getConfigValue().autoLoginKey
                val deviceToken = HppApplication.version
                // Positional arguments: "AU" first, the device UUID third, the app version in the
                // sixth slot, then company code, auto-login key and "Y", with the timestamp last;
                // every other slot is null.
                val loginReqDTO: LoginReqDTO = LoginReqDTO(
                    "AU",
                    null,
                    deviceId,
                    null,
                    null,
                    deviceToken,
                    null,
                    null,
                    null,
                    companyCode,
                    userId,
                    "Y",
                    null,
                    null,
                    null,
                    null,
                    null,
                    date,
                )
                CoroutineUtils.log(activity.className)
                val appService: AppService = activity.retrofitService

                // Enqueued asynchronously; control returns at once and AutoLoginCallback receives
                // the outcome on the activity.
                appService.login(loginReqDTO).enqueue(AutoLoginCallback(activity))
            } catch (e: Exception) {
                // Catches failures such as an unset retrofitService or config value, so the user
                // still reaches a login screen instead of stalling on the splash.
                activity.checkPermissionsAndNavigate()
                val string: String = activity.getResources().getString(R.string.app_auto_login_fail)
                activity.showToast(string)
            }
        }

        /**
         * Replaces the splash with SCWebViewActivity, flagged with isSplash = "Y", unless an exit
         * dialog has already set finishPending.
         */
        @JvmStatic
        fun openWebViewIfNotPending(activity: SplashActivity) {
            if (!activity.finishPending) {
                val intent = Intent(activity, SCWebViewActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isSplash", "Y")
                activity.startActivity(intent)
                // Zero animation resources turn off the transition so the web view appears without
                // a visible change from the splash.
                activity.overridePendingTransition(0, 0)
                activity.finish()
            }
        }
    }

    /**
     * Unregisters the tamper detector callbacks before finishAffinity closes every activity in
     * this task below the splash.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        TamperDetector.unregisterCallbacks()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the cast below assumes the layout root is a ConstraintLayout
        // and fails with ClassCastException otherwise.
        val inflate: View = getLayoutInflater().inflate(R.layout.activity_splash, null, false)
        val viewZ: View? = ViewBindings.findChildViewById(inflate, R.id.intro_splash)
        // Mirrors generated view binding: a layout without intro_splash fails fast with the
        // resource name in the message, not later with a bare null.
        if (viewZ == null) {
            val resourceName: String = inflate.resources.getResourceName(R.id.intro_splash)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val intro: IntroBinding = IntroBinding.bind(viewZ)
        val constraintLayout: ConstraintLayout = inflate as ConstraintLayout
        binding = ActivitySplashBinding(constraintLayout, intro)
        setContentView(constraintLayout)
        // The lambda paints the root white and asks for light status bars, meaning dark status
        // icons on the white background; the controller is null-checked because
        // getInsetsController can return null.
        AppUtils.applyWindowInsets(binding.root, 7) { view: View ->
            view.setBackgroundColor(getColor(R.color.white))
            val windowInsetsController: WindowInsetsController? = getWindow().getInsetsController()
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                )
            }
        }
        // Runs before any network call, so the stored or bundled splash artwork is visible while
        // the health check is pending.
        loadSplashImages()
        try {
            // Push handling runs only when the launch extras carry a non-empty message id. A read
            // receipt is sent with an empty callback, and any exception in this block is swallowed
            // so a malformed push never stops the launch.
            val pushBundle: PushBundle = PushBundle(getIntent().getExtras())
            val str = pushBundle.msgId
            if (str != null && str.length > 0) {
                HppApplication.isMultiDexReady = true
                TmsManager.sendReadReceipt(pushBundle.msgId) { _, _ -> }
                val pushBundle2 = PushBundle(getIntent().getExtras())
                var str2 = ""
                try {
                    // The push data is parsed as JSON. Only a string under key "l" is copied to
                    // HppApplication.fcmToken, and missing keys or invalid JSON leave the value
                    // unchanged.
                    val jSONObject = JSONObject(pushBundle2.data)
                    if (jSONObject.has("l")) {
                        str2 = jSONObject.getString("l")
                    }
                } catch (e: JSONException) {
                    Logger.debug(e.toString())
                }
                if (str2.length > 0) {
                    HppApplication.fcmToken = str2
                }
            }
        } catch (e2: Exception) {
        }
        try {
            val intent: Intent? = getIntent()
            if (intent != null) {
                val data: Uri? = intent.data
                // For a launch without a data URI, data.toString() yields the text "null", which
                // fails the prefix test, so the deep-link branch is skipped.
                val strDecode: String = Uri.decode(data.toString())
                if (strDecode.startsWith("com.belrelor.hwbluevery://hwbluevery")) {
                    // toString on a missing parameter also gives "null", which is why the check
                    // below rejects both an empty value and the literal "null" before storing it
                    // in HppApplication.deviceId.
                    val replace = data?.getQueryParameter("url").toString()
                    if (replace.length > 0 && replace != "null") {
                        HppApplication.isFirstLaunch = true
                        HppApplication.deviceId = replace
                    }
                }
            }
        } catch (e4: Exception) {
        }
        // Session cookies and, further down, the session key are cleared on every launch, so no
        // earlier login state carries into the requests made from here.
        HppApplication.clearSessionCookies()
        TamperDetector.client = GuardClient.getInstance(HppApplication.Globals.getAppContext())
        // Adds two package names to the detector's shared package-to-type map; put overwrites, so
        // repeated launches do not duplicate entries.
        val map = TamperDetector.packageToType
        map.put(
            "com.rsupport.rs.activity.rsupport.sec",
            DetectionType.REMOTE_EXCEPTION_PACKAGE_RSUPPORTSEC,
        )
        map.put("com.rsupport.rs.activity.rsupport", DetectionType.REMOTE_EXCEPTION_PACKAGE_RSUPPORT)
        val client2: GuardClient? = TamperDetector.client
        // 0 when the listener was registered, 113 when V3 Mobile Plus is missing or too old
        val registerResult: Int? = if (client2 != null) {
            val listener: StatusListener = TamperDetector.clientListener
            // The package check and listener registration run under the client's lock. If
            // statusListeners is null, nothing is added but the result is still 0.
            synchronized(client2) {
                val supported: Boolean = try {
                    val packageInfo: PackageInfo? = GuardClient.appContext.packageManager.getPackageInfo(
                        "com.ahnlab.v3mobileplus",
                        PackageManager.GET_META_DATA,
                    )
                    // Requires the package to be installed with versionCode above 2031; a missing
                    // package makes getPackageInfo throw, which yields false.
                    packageInfo != null && packageInfo.versionCode > 2031
                } catch (e7: Exception) {
                    false
                }
                if (supported) {
                    client2.statusListeners?.add(listener)
                    0
                } else {
                    113
                }
            }
        } else {
            null
        }
        // The malware listener is attached whether or not the status listener was registered, as
        // long as a client exists.
        TamperDetector.client?.addResultListener(TamperDetector.malwareListener)
        // With no client, registerResult is null and checkStatus is skipped by the safe call, so
        // num is null and isSuccess is true.
        val isSuccess: Boolean = if (registerResult == null || registerResult != 113) {
            val num: Int? = TamperDetector.client?.checkStatus(1)
            num == null || num != 101
        } else {
            false
        }
        // Inverted from isSuccess, so the flag is true only when registration returned 113 or
        // checkStatus returned 101.
        HppApplication.isAppInitialized = !isSuccess
        // Must run before the analytics block below, which reads ServerConfig.ntmUrl and baseUrl.
        ServerConfig.setEnvironment(0)
        val application: Application = getApplication()
        // Guarded by a process-wide flag, so analytics setup runs once per process even if the
        // splash is recreated.
        if (!AnalyticsLogger.initialized) {
            try {
                val jSONObject2 = JSONObject()
                jSONObject2.put("nth_service_id", "bluevery")
                jSONObject2.put("nth_logging_url_base_http", ServerConfig.ntmUrl.replace("https", "http"))
                jSONObject2.put("nth_logging_url_base_https", ServerConfig.ntmUrl)
                jSONObject2.put("nth_host", ServerConfig.baseUrl)
                jSONObject2.put("nth_pcid", "nth_pcid")
                jSONObject2.put("nth_uid", "nth_uid")
                jSONObject2.put("nth_session_timeout", 600000)
                v9.a.c(application, jSONObject2.toString())
            } catch (e8: Exception) {
                Logger.error(e8)
                // On a JSON error the same call still runs, with null in place of the
                // configuration string, so the initialised flag below is set either way.
                v9.a.c(application, null)
            }
            AnalyticsLogger.initialized = true
            CoroutineUtils.logMode = 1
            // Default tag values are sent once; the member id and login result name start empty,
            // and the app's version name fills the depth-two page field.
            v9.a.d(
                hashMapOf(
                    Pair("N_CHNL", "APP"),
                    Pair("N_WEB_LOG_N_CHNL_DV_C", "APP"),
                    Pair("N_SITE_ID", "bluevery"),
                    Pair("N_MEMBER_ID", ""),
                    Pair("N_LGN_RS_NM", ""),
                    Pair("N_SOLUTION_ID", "Nethru"),
                    Pair(
                        "N_PGE_DEPTH2",
                        HppApplication.versionName,
                    ),
                ),
            )
        }
        HppApplication.Globals.getConfigValue().sessionKey = ""
        val serviceApi = RetrofitClient.getInstance().create()
        this.retrofitService = serviceApi
        val flowStarter = SplashFlowStarter(this)
        // The health check is the only step onCreate starts. healthCheck may return null, in which
        // case the safe call sends nothing and nothing further is started from here.
        serviceApi.healthCheck()?.enqueue(SplashResponseCallback(this, flowStarter))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CoroutineUtils.log(className)
        // Updates the helper's stored permission state before the client-list step runs, whichever
        // permissions were granted or denied.
        PermissionHelper.getInstance(this).updatePermissionState()
        finishPermissionCheck()
    }

    /**
     * Reads the overlay-popup preference, discarding the result, and then continues to
     * getClientList; the catch makes sure getClientList runs even if that read throws.
     */
    fun finishPermissionCheck() {
        try {
            val className: String = this.className
            PrefHelper.getBoolean(
                HppApplication.Globals.getConfigValue().preferences,
                "pref_draw_overlay_popup",
                false,
            )
            CoroutineUtils.log(className)
            getClientList()
        } catch (e: Exception) {
            getClientList()
        }
    }

    /**
     * With a stored company code, it asks for that company's entry and acts on the first element.
     * Service not running ("N") or a temporary stop ("Y") ends in an exit dialog; otherwise it
     * continues to fetchClientListAndNavigate. Without a company code, the check is skipped.
     */
    fun getClientList() {
        if (HppApplication.Globals.getConfigValue().companyCode.length > 0) {
            val retrofitService: AppService = this.retrofitService

            (retrofitService.getClcmList(HppApplication.Globals.getConfigValue().companyCode, "2002") as Call<ArrayList<WelfareCommonDTO>>).enqueue(object : Callback<ArrayList<WelfareCommonDTO>> {
                override fun onFailure(call: Call<ArrayList<WelfareCommonDTO>>, t: Throwable) {
                    t.message
                    finishPending = true
                    val builder = AlertDialogBuilder.Builder(
                        this@SplashActivity,
                        null,
                        "고객사 리스트를 가져올 수 없습니다.\n서버를 확인해 주세요.",
                        R.string.btn_ok,
                    )
                    builder.positiveAction = { exitApp() }
                    builder.build().show()
                }

                override fun onResponse(call: Call<ArrayList<WelfareCommonDTO>>, response: Response<ArrayList<WelfareCommonDTO>>) {
                    val arrayList: ArrayList<WelfareCommonDTO>? = response.body()
                    if (arrayList != null) {
                        try {
                            // An empty list makes get(0) throw, and the catch below treats that as
                            // a normal case and moves on to fetchClientListAndNavigate.
                            val welfareCommonDto: WelfareCommonDTO = arrayList.get(0)
                            if (welfareCommonDto.clcmSvExecYn == "N") {
                                finishPending = true
                                val builder = AlertDialogBuilder.Builder(
                                    HppApplication.Globals.getTopActivityContext(),
                                    null,
                                    R.string.login_select_company_text7,
                                    R.string.btn_ok,
                                )
                                builder.positiveAction = { exitApp() }
                                builder.build().show()
                            } else if (welfareCommonDto.clcmSvTempStpYn == "Y") {
                                // Posted to the main thread after a 100 ms delay. If either stop
                                // date fails to decode, the catch shows the same message with
                                // empty start and end text.
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(100L)
                                    try {
                                        finishPending = true
                                        val startText: String = CoroutineUtils.decodeText(welfareCommonDto.svStpStrtDtm.toString())
                                        val endText: String = CoroutineUtils.decodeText(welfareCommonDto.svStpEndDtm.toString())
                                        val builder = AlertDialogBuilder.Builder(
                                            HppApplication.Globals.getTopActivityContext(),
                                            null,
                                            getString(
                                                R.string.login_select_company_text8,
                                                startText,
                                                endText,
                                            ),
                                            R.string.btn_ok,
                                        )
                                        builder.positiveAction = { exitApp() }
                                        builder.build().show()
                                    } catch (e: Exception) {
                                        finishPending = true
                                        val builder = AlertDialogBuilder.Builder(
                                            HppApplication.Globals.getTopActivityContext(),
                                            null,
                                            getString(
                                                R.string.login_select_company_text8,
                                                "",
                                                "",
                                            ),
                                            R.string.btn_ok,
                                        )
                                        builder.positiveAction = { exitApp() }
                                        builder.build().show()
                                    }
                                }
                            } else {
                                fetchClientListAndNavigate()
                            }
                        } catch (e2: Exception) {
                            fetchClientListAndNavigate()
                        }
                    } else {
                        // A response with no body, such as a non-2xx reply, is handled exactly
                        // like a network failure: exit dialog and finishPending set.
                        onFailure(call, Throwable(response.message()))
                    }
                }
            })
        } else {
            fetchClientListAndNavigate()
        }
    }

    /**
     * Loads the full company list, with null as the company argument, into
     * HppApplication.pendingEvents, then chooses between biometric login and normal navigation.
     */
    fun fetchClientListAndNavigate() {
        val retrofitService: AppService = this.retrofitService

        (retrofitService.getClcmList(null, "2002") as Call<ArrayList<WelfareCommonDTO>>).enqueue(object : Callback<ArrayList<WelfareCommonDTO>> {
            override fun onFailure(call: Call<ArrayList<WelfareCommonDTO>>, t: Throwable) {
                t.message
                finishPending = true
                val builder = AlertDialogBuilder.Builder(
                    this@SplashActivity,
                    null,
                    "고객사 리스트를 가져올 수 없습니다.\n서버를 확인해 주세요.",
                    R.string.btn_ok,
                )
                builder.positiveAction = { exitApp() }
                builder.build().show()
            }

            override fun onResponse(call: Call<ArrayList<WelfareCommonDTO>>, response: Response<ArrayList<WelfareCommonDTO>>) {
                val arrayList: ArrayList<WelfareCommonDTO>? = response.body()
                if (arrayList != null) {
                    // Both branches leave pendingEvents non-null; an empty reply becomes a fresh
                    // empty list instead of reusing the response object.
                    if (arrayList.size > 0) {
                        HppApplication.pendingEvents = arrayList
                    } else {
                        HppApplication.pendingEvents = ArrayList<WelfareCommonDTO>()
                    }
                    // Biometric login is tried only when all four conditions hold: biometrics
                    // available, auto-login on, a non-empty auto-login key and a non-empty company
                    // code. Otherwise the regular navigation path runs.
                    if (AppUtils.isBiometricAvailable(this@SplashActivity) && HppApplication.Globals.getConfigValue().isAutoLogin && HppApplication.Globals.getConfigValue().autoLoginKey.length > 0 && HppApplication.Globals.getConfigValue().companyCode.length > 0) {
                        BiometricHelper.authenticate(this@SplashActivity, BiometricHelper.AuthType.LOGIN, LoginAuthCallback(this@SplashActivity))
                    } else {
                        checkPermissionsAndNavigate()
                    }
                } else {
                    onFailure(call, Throwable(response.message()))
                }
            }
        })
    }

    /**
     * Each of the three splash views is loaded from a URL-like preference, with a bundled drawable
     * passed as the second image source. Any exception is swallowed, so the layout keeps whatever
     * it already shows.
     */
    fun loadSplashImages() {
        try {
            val imageView: AppCompatImageView = this.binding.introSplash.background
            AppUtils.loadImage(
                this,
                imageView,
                PrefHelper.getString(HppApplication.Globals.getConfigValue().preferences, "pref_splash_bg"),
                R.drawable.splash_back,
            )
            AppUtils.loadImage(
                this,
                this.binding.introSplash.logo,
                PrefHelper.getString(HppApplication.Globals.getConfigValue().preferences, "pref_splash_logo"),
                R.drawable.splash_logo,
            )
            AppUtils.loadImage(
                this,
                this.binding.introSplash.img,
                PrefHelper.getString(HppApplication.Globals.getConfigValue().preferences, "pref_splash_img"),
                R.drawable.splash_img,
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Before navigating, it asks once for consent, stored under query_all_package_agree. Until it
     * is true, a non-cancelable dialog is shown and navigation runs only from its OK action
     * through PackageAgreeAction.
     */
    fun checkPermissionsAndNavigate() {
        // Navigation rules: no finished tutorial leads to onboarding. Otherwise an empty company
        // code leads to company selection, and auto-login to AutoLoginActivity. Next, a matching
        // loginType with its enable flag selects finger, lock-number, pay or app-card login, and
        // anything else falls through to SCIDLoginActivity.
        val navigate: () -> Unit = {
            if (!PrefHelper.getFlag(HppApplication.Globals.getConfigValue().preferences, "pref_tutorial_done")) {
                if (!finishPending) {
                    val intent = Intent(this, OnBoardingVideoActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }
            } else if (!finishPending) {
                // The tutorial flag is read again here; the branch is reached only when the first
                // read returned true.
                if (!PrefHelper.getFlag(HppApplication.Globals.getConfigValue().preferences, "pref_tutorial_done")) {
                    if (!finishPending) {
                        val intent = Intent(this, OnBoardingVideoActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    val intent: Intent
                    if (HppApplication.Globals.getConfigValue().companyCode.length == 0) {
                        intent = Intent(
                            this,
                            SelectCompanyActivity::class.java,
                        )
                        // Only the company-selection intent gets FLAG_ACTIVITY_NEW_TASK; the other
                        // login screens start with default flags.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    } else if (HppApplication.Globals.getConfigValue().isAutoLogin) {
                        intent = Intent(
                            this,
                            AutoLoginActivity::class.java,
                        )
                    } else if (HppApplication.Globals.getConfigValue().isFingerLogin && HppApplication.Globals.getConfigValue().loginType == "finger") {
                        intent = Intent(
                            this,
                            FingerLoginActivity::class.java,
                        )
                    } else if (HppApplication.Globals.getConfigValue().simpleSignYn == "Y" && HppApplication.Globals.getConfigValue().loginType == "lockNumber") {
                        // Under lock-number login, a stored lock number leads to the input screen;
                        // an empty one leads to the main lock-number screen.
                        if (HppApplication.Globals.getConfigValue().lockNumber.length > 0) {
                            intent = Intent(
                                this,
                                LockNumberLoginInputActivity::class.java,
                            )
                        } else {
                            intent = Intent(
                                this,
                                LockNumberMainLoginActivity::class.java,
                            )
                        }
                    } else if (HppApplication.Globals.getConfigValue().isMonimoPayLogin && HppApplication.Globals.getConfigValue().loginType == "monimoPay") {
                        intent = Intent(
                            this,
                            MonimoPayLoginActivity::class.java,
                        )
                    } else if (HppApplication.Globals.getConfigValue().isAppCardLogin && HppApplication.Globals.getConfigValue().loginType == "appCard") {
                        intent = Intent(
                            this,
                            AppCardLoginActivity::class.java,
                        )
                    } else {
                        intent = Intent(
                            this,
                            SCIDLoginActivity::class.java,
                        )
                    }
                    // The splash finishes after starting the chosen screen, so back from the login
                    // screen does not return here.
                    startActivity(intent)
                    finish()
                }
            }
        }
        val queryAllPackageAgree: Boolean = PrefHelper.getBoolean(
            HppApplication.Globals.getConfigValue().preferences,
            "query_all_package_agree",
            false,
        )

        if (!queryAllPackageAgree) {
            // The format string takes one argument, filled with the literal portal name.
            val message: String = String.format(
                getString(R.string.alert_phone_number_collect_msg),
                "예시포털",
            )
            val builder = AlertDialogBuilder.Builder(
                this,
                null,
                message,
                R.string.btn_ok,
            )
            builder.positiveAction = PackageAgreeAction(navigate)
            val dialog: AlertDialogBuilder = builder.build()
            // Both cancel paths are turned off, so the only way past this dialog is its OK button,
            // which runs navigate.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            return
        }
        navigate()
    }
}
