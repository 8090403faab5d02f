/*
 * Hosts the app's main hybrid web view: it picks a start page from the launching Intent's extras,
 * saved preferences and shared HppApplication state, then wires JavaScript-callable actions into
 * the web view. onCreate builds the view and chooses a URL, registerJsBridge attaches the actions
 * and client settings, and loadPendingPushUrl runs from both onCreate and onResume. Stacked sub
 * web views live in webViewContainer, and the back key always acts on the topmost one.
 * HppApplication flags (isPushEnabled, isMultiDexReady, isFirstLaunch) and the config's pendingUrl
 * are shared state that these methods read and reset, so each pending URL is loaded at most once.
 */
package com.belrelor.com.belrelor.welfare

import app.util2.AppUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.dvkyun.flexhybridand.FlexWebView
import util.PrefHelper
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.login.WebViewAutoLoginResetCoroutine
import app.login.WebViewInterfaceSetupCoroutine
import app.login.WebViewJsEvaluateCoroutine
import app.login.WelfareWebViewClient
import app.config.ServerConfig
import app.binding.ActivityScwebViewBinding
import app.hybrid.FlexUtils
import app.hybrid.HybridDataComponents
import app.hybrid.OutLinkComponent
import app.hybrid.PageNavigateComponent
import app.hybrid.PermissionGate
import app.hybrid.PhoneLoginComponent
import app.hybrid.ReceiptDownloadComponent
import app.hybrid.SessionComponent
import app.hybrid.SubWebViewComponent
import app.hybrid.VoiceSearchRecognitionComponent
import click.LicenseClickListener

class SCWebViewActivity : BaseActivity() {
    val webViews = ArrayList<FlexWebView>()
    /**
     * Epoch milliseconds of the last time the exit toast was shown. It starts at 0, so the first
     * qualifying press gives a huge duration and cannot exit at once.
     */
    var lastBackPressTime: Long = 0
    lateinit var binding: ActivityScwebViewBinding
    /**
     * Holds "null" rather than null when the extra is missing, because the value comes from
     * getStringExtra(...).toString().
     */
    var webViewFlag = ""
    lateinit var startVoiceRecognition: VoiceSearchRecognitionComponent
    lateinit var contactServiceComponent: PermissionGate
    lateinit var mResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Dispatches the back key to the topmost web view. With a push-style launch (isPushEnabled),
     * the main view leaves at once when it has no history. Otherwise a second press within 2000 ms
     * of the exit toast kills the app.
     */
    override fun onBackPressed () {
        val topWebView = getTopWebView()
        if (topWebView != null) {
            if (HppApplication.isPushEnabled == true) {
                if (topWebView.canGoBack()) {
                    handleWebViewBack(topWebView, false)
                } else {
                    // Only the main web view ends the activity here; a sub web view without
                    // history is handed to handleWebViewBack for removal instead.
                    if (topWebView == binding.flexWebView) {
                        HppApplication.isPushEnabled = false
                        super.onBackPressed()
                    } else {
                        handleWebViewBack(topWebView, true)
                    }
                }
            } else {
                // back 눌렀을 때 duration 설정을 위한 현재 시간의 long값
                val currentTime = System.currentTimeMillis()
                // 연속으로 back 눌렀을 때 두번째 왔을 때 duration 설정
                val duration = currentTime - lastBackPressTime
                if (topWebView.canGoBack()) {
                    handleWebViewBack(topWebView, false)
                } else {
                    // Example: the toast was shown at 10,000 ms and the next press comes at
                    // 11,500, so duration is 1,500, which is in range and the app is killed. The 0
                    // lower bound excludes negative gaps, such as after a clock change.
                    if (duration in 0..2000) {
                        killApp()
                    }
                    // Only the main view records the press time, so a toast must have come from
                    // the main view before a quick second press can exit.
                    if (topWebView == binding.flexWebView) {
                        lastBackPressTime = currentTime
                        val layout = layoutInflater.inflate(
                            R.layout.layout_toast_back,
                            findViewById<ViewGroup>(R.id.toast_design_root)
                        )
                        val text = layout.findViewById<TextView>(R.id.toast_msg)!!
                        text.text = "'\ub4a4\ub85c' \ubc84\ud2bc\uc744 \ud55c\ubc88 \ub354 \ub204\ub974\uc2dc\uba74 \uc885\ub8cc\ub429\ub2c8\ub2e4."
                        val toast = Toast(applicationContext).apply {
                            this.duration = Toast.LENGTH_SHORT
                            view = layout
                        }
                        toast.show()
                    } else {
                        handleWebViewBack(topWebView, true)
                    }
                }
            }
        } else {
            // No FlexWebView is on top of the container, so there is nothing to navigate back in.
            killApp()
        }
    }

    /**
     * Steps must stay in this order: the binding is inflated before any view is touched, and the
     * voice and contact components are created before registerJsBridge, which reads those lateinit
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScwebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var pushUrl = ""

        // 하드웨어 가속 설정
        binding.flexWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 창 하드웨어 가속 활성화
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // A missing extra becomes "null" after toString, so only an explicit "Y" shows the splash.
        // Each image falls back to its bundled drawable when no preference value is given, and any
        // failure is swallowed, leaving the intro visible.
        if (intent.getStringExtra("isSplash").toString() == "Y") {
            try {
                binding.intro.root.visibility = View.VISIBLE

                val introBackground = binding.intro.background
                AppUtils.loadImage(
                    this, introBackground,
                    PrefHelper.getString(
                        HppApplication.Globals.getConfigValue().preferences,
                        "pref_splash_bg"
                    ),
                    R.drawable.splash_back
                )

                val introLogo = binding.intro.logo
                AppUtils.loadImage(
                    this, introLogo,
                    PrefHelper.getString(
                        HppApplication.Globals.getConfigValue().preferences,
                        "pref_splash_logo"
                    ),
                    R.drawable.splash_logo
                )

                val introImg = binding.intro.img
                AppUtils.loadImage(
                    this, introImg,
                    PrefHelper.getString(
                        HppApplication.Globals.getConfigValue().preferences,
                        "pref_splash_img"
                    ),
                    R.drawable.splash_img
                )
            } catch (e: java.lang.Exception) {
            }
        } else {
            // Without a splash, the progress view covers the time until the page's DOM is ready.
            binding.intro.root.visibility = View.GONE

            // web dom ready 전에 progressbar 실행
            showProgressView("onCreate")
        }

        var url = ServerConfig.baseUrl
        webViewFlag = intent.getStringExtra("webViewFlag").toString()
        // Maps the launch flag to a start URL. Any flag not listed, including "null", falls to the
        // pending-URL branch, which appends a saved path to baseUrl: "/x.do" becomes baseUrl +
        // "/x.do". An empty or "null" pendingUrl leaves baseUrl alone.
        url = when (webViewFlag) {
            "phoneNumAppSettingAfter", "phoneNumLoginAfter" -> url + "/me/login/PFLBME15C028.do?returnUrl=isApp"
            "changePw" -> url + "/me/login/PFLBME15C003.do"
            "signUp" -> {
                // The third argument is the fallback value, so a missing preference compares as ""
                // and takes the else branch.
                if ("04" == PrefHelper.getString(
                        HppApplication.Globals.getConfigValue().preferences,
                        "pref_clcm_jtpc",
                        ""
                    )
                ) {
                    url + "/me/login/PFLBME15C032.do?returnUrl=" + ServerConfig.baseUrl + "/me/login/PFLBME16C008.do"
                } else {
                    url + "/me/login/PFLBME16C003.do"
                }
            }

            "openSrcLicense" -> {
                "file:///android_asset/opensource.html"
            }

            "voiceSearch" -> url + "/dp/search/shopSearch.do?query=결과없음"
            "basket" -> url + "/cart/PFLBOR11C001.do"
            "goAppCardGuide" -> {
                "https://www.cardissuer.example/personal/mobile/mpocket/UHPPMO0103M0.jsp"
            }

            "exitPopupUrl" -> intent.getStringExtra("exitPopupUrl").toString()
            else -> if (HppApplication.Globals.getConfigValue().pendingUrl.isNotEmpty() && HppApplication.Globals.getConfigValue().pendingUrl != "null") url + HppApplication.Globals.getConfigValue().pendingUrl else url
        }

        // Any real flag marks the launch as push-style, which makes the back key skip the
        // double-press exit confirmation.
        HppApplication.isPushEnabled = webViewFlag.isNotEmpty() && webViewFlag != "null"

        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, "")

        // The license page alone gets a native title bar with back and license buttons. The option
        // button and its divider are hidden there.
        if (webViewFlag == "openSrcLicense") {
            binding.titleBarContainer.visibility = View.VISIBLE
            binding.layoutTitleBar.titleText.text = getString(R.string.app_setting_text12)
            binding.layoutTitleBar.backButton.setOnClickListener(ActivityClickListener(0, this))
            binding.layoutTitleBar.licenseButton.setOnClickListener(
                LicenseClickListener(
                    1,
                    this
                )
            )
            binding.layoutTitleBar.optionButton.visibility = View.GONE
            binding.layoutTitleBar.optionDivider.visibility = View.GONE
        }

        startVoiceRecognition = VoiceSearchRecognitionComponent(this)
        contactServiceComponent = PermissionGate(this)
        // Activity results reach the voice-recognition component. The launcher is handed to the
        // chrome client's f field so that pages in this web view can use it.
        mResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult? ->
                startVoiceRecognition.onActivityResult(
                    activityResult
                )
            }
        binding.flexWebView.webChromeClient.f = mResultLauncher

        registerJsBridge(binding.flexWebView)

        // A pending push URL takes priority, then a first-launch URL built from deviceId, then the
        // URL chosen above. Each branch calls clearSavedUrl, so a saved pendingUrl is consumed
        // once.
        if (HppApplication.isMultiDexReady) {
            loadPendingPushUrl()
        } else {
            // This branch loads baseUrl + deviceId, then clears both the first-launch flag and
            // deviceId so it runs only once.
            if (HppApplication.isFirstLaunch) {
                pushUrl = ServerConfig.baseUrl + HppApplication.deviceId
                binding.flexWebView.loadUrl(pushUrl)
                clearSavedUrl()
                HppApplication.isFirstLaunch = false
                HppApplication.deviceId = ""
            } else {
                binding.flexWebView.baseUrl = url
                binding.flexWebView.loadUrl(url)
                clearSavedUrl()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webViews.clear()
    }

    // 새 Intent의 webViewFlag가 cart이면 장바구니 페이지 로드
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            try {
                webViewFlag = intent.getStringExtra("webViewFlag").toString()
                // Only the "cart" flag reloads the main view. Other flags are stored in
                // webViewFlag with no navigation.
                if (webViewFlag == "cart") {
                    binding.flexWebView.loadUrl(ServerConfig.baseUrl + "/cart/PFLBOR11C001.do")
                    clearSavedUrl()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Writes pending cookies to storage so that session cookies survive if the process is
        // stopped while paused.
        CookieManager.getInstance().flush()
    }

    override fun onResume() {
        super.onResume()

        // push 전달 받은 경우 처리
        loadPendingPushUrl()
    }

    /**
     * Loads a push target when isMultiDexReady is set, then clears that flag and fcmToken. This
     * makes the call from onResume a no-op until the state is set again.
     */
    fun loadPendingPushUrl() {
        if (HppApplication.isMultiDexReady) {
            val fcmToken = HppApplication.fcmToken

            // A blank token opens the alarm list page. A relative token is appended to baseUrl. An
            // absolute URL is kept, unless it is on a different host ending in the domain suffix
            // checked below.
            val loadUrl = if (fcmToken.isNullOrBlank()) {
                ServerConfig.baseUrl + "/mypage/alarm/PFLBMP13C057.do"
            } else {
                when {
                    fcmToken.startsWith("http://") || fcmToken.startsWith("https://") -> {
                        if (!fcmToken.startsWith(ServerConfig.baseUrl) && fcmToken.contains(".wemall.example")) {
                            val index = fcmToken.indexOf(".wemall.example")

                            if (index > 0) {
                                ServerConfig.baseUrl + fcmToken.substring(index + ".wemall.example".length)
                            } else {
                                fcmToken
                            }
                        } else {
                            fcmToken
                        }
                    }

                    else -> {
                        ServerConfig.baseUrl + fcmToken
                    }
                }
            }

            binding.flexWebView.loadUrl(loadUrl)
            clearSavedUrl()
            HppApplication.isMultiDexReady = false
            HppApplication.fcmToken = ""
        }
    }

    /**
     * Called for the main view here, and takes any FlexWebView. Each call passes the view, a name
     * string and an action. Most components are created fresh per call, so instances are not
     * shared between names; startVoiceRecognition and contactServiceComponent are the exceptions.
     */
    fun registerJsBridge(webView: FlexWebView) {
        FlexWebView.g(webView, "getAsyncData", HybridDataComponents.asyncDataAction)
        FlexWebView.g(webView, "getAsyncDataWithParams", HybridDataComponents.asyncDataWithParamsAction)
        FlexWebView.g(webView, "getListData", HybridDataComponents.listDataAction)
        FlexWebView.g(webView, "getDictionaryData", HybridDataComponents.dictionaryDataAction)
        FlexWebView.g(
            webView,
            "requestLogin",
            HybridDataComponents.loginAction
        )
        FlexWebView.g(webView, "startVoiceRecognition", startVoiceRecognition.startVoiceRecogJob)
        FlexWebView.g(
            webView,
            "navigateTo",
            PageNavigateComponent(this).navigateCoroutine
        )
        FlexWebView.g(
            webView,
            "setAppPush",
            PhoneLoginComponent(this).checkLoginJob
        )
        FlexWebView.g(
            webView,
            "getContacts",
            contactServiceComponent.contactsAction
        )
        // "getContacts" and "startContacts" are both bound to the same contactsAction of the
        // shared PermissionGate.
        FlexWebView.g(webView, "startContacts", contactServiceComponent.contactsAction)
        FlexWebView.h(webView, "appLogout", SessionComponent(this).logoutJob)
        FlexWebView.h(webView, "sessionAutoLogin", SessionComponent(this).autoLoginJob)
        FlexWebView.h(webView, "appClose", SessionComponent(this).appCloseJob)
        FlexWebView.g(
            webView,
            "outLink",
            OutLinkComponent(this).startOutLinkCoroutine
        )
        FlexWebView.g(
            webView,
            "receiptDownload",
            ReceiptDownloadComponent(this).startJob
        )
        FlexWebView.g(webView, "getAppNotiSettings", FlexUtils(this).appNotiSettingsJob)
        FlexWebView.g(webView, "moveDeviceSetting", FlexUtils(this).devicePushSettingJob)
        FlexWebView.g(webView, "networkDie", FlexUtils(this).networkDieJob)
        // These SubWebViewComponent instances capture the given webView, so the open, close and
        // close-and-move actions act relative to the view being registered.
        FlexWebView.g(
            webView,
            "webViewOpen",
            SubWebViewComponent(this, webView).webViewOpenJob
        )
        FlexWebView.g(webView, "webViewClose", SubWebViewComponent(this, webView).webCloseJob)
        FlexWebView.g(
            webView,
            "webViewCloseAndMove",
            SubWebViewComponent(this, webView).webViewCloseAndMoveJob
        )

        // 로딩바 보이기/사라지기.
        FlexWebView.g(webView, "showProgress", FlexUtils(this).showProgressJob)
        FlexWebView.g(webView, "hideProgress", FlexUtils(this).hideProgressJob)

        FlexWebView.g(webView, "readUmsMessage", WebViewInterfaceSetupCoroutine(4, null))

        // 웹요청 대기 push 리스트
        FlexWebView.g(webView, "reqAppPushList", WebViewJsEvaluateCoroutine(webView, null))

        // 비밀번호 변경여부
        FlexWebView.g(webView, "pwChangeYn", WebViewAutoLoginResetCoroutine(4, null))


        // Sets each of these three patterns to false in the web view's q map.
        arrayListOf(".*.", "https://flb-ism-t.cardissuer-biz.example/*", "https://p-card.wemall.example/*")
            .forEach { url ->
                webView.q[url] = false
            }
        // 파일 액세스 허용
        webView.setAllowFileAccessAndUrlAccessInFile(true)

        // 웹뷰 클라이언트 등록
        webView.webViewClient = WelfareWebViewClient(this)

        // 사용자 에이전트
        webView.settings.userAgentString = HppApplication.userAgent


        // Cookies are accepted for the whole app, and third-party cookies for this web view.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
    }

    // 메인 웹뷰의 페이지 함수 호출
    fun callWebFunction(name: String) {
        // The name is inserted without escaping, so it must be a bare global function name on the
        // page. "void 0" makes the script evaluate to undefined.
        binding.flexWebView.evaluateJavascript("javascript:$name(); void 0;", null)
    }

    /**
     * Returns the last child of webViewContainer, which is the one added most recently. The result
     * is null when the container is empty or that child is not a FlexWebView.
     */
    fun getTopWebView(): FlexWebView? {
        var topWebView: FlexWebView? = null
        val count = binding.webViewContainer.childCount
        if (count > 0) {
            val topView = binding.webViewContainer.getChildAt(count - 1)
            if (topView is FlexWebView) {
                topWebView = topView
            }
        }
        return topWebView
    }

    /**
     * Pages whose URL contains the domain handle the back key themselves through their JavaScript
     * callback. For other pages, a sub web view is removed or the history steps back with the
     * progress view shown.
     */
    fun handleWebViewBack(webView: FlexWebView, isRemoveWebView: Boolean) {
        val url = webView.url
        if (url != null && url.contains("wemall.example")) {
            webView.loadUrl("javascript:bridge.callback.nativeBackKey();")
        } else {
            if (isRemoveWebView) {
                binding.webViewContainer.removeView(webView)
            } else {
                webView.goBack()
                showProgressView("onBackPressed")
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Called after each load. It resets pendingUrl only when it holds a real value, so
         * onCreate's fallback branch uses a saved path once.
         */
        fun clearSavedUrl() {
            if (HppApplication.Globals.getConfigValue().pendingUrl.isNotEmpty() && HppApplication.Globals.getConfigValue().pendingUrl != "null") {
                HppApplication.Globals.getConfigValue().pendingUrl = ""
            }
        }
    }
}
