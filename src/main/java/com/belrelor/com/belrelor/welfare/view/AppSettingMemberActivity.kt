/*
 * Builds the settings screen for logged-in members. onCreate inflates the layout, sets up the
 * network service and a FIDO manager, masks the stored customer name, and shows or hides sections
 * depending on fingerprint hardware and foreground state. It also wires touch and click handlers
 * to listener classes that receive this activity. onResume then re-syncs the fingerprint,
 * auto-login and push switches from the global config and the system notification setting, and
 * requests the push configuration. updatePushNotification and updateAppPushSwitch share one rule:
 * blocked system notifications force the app push switch off and dim it. registerFingerprint needs
 * fidoManager, which only onCreate initializes.
 */
package com.belrelor.com.belrelor.welfare.view

import listener.ActionClickListener
import actions.ActionTouchListener
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.model.AppService
import app.model.RetrofitClient
import app.login.BaseActivity
import app.binding.ActivityAppSettingMemberBinding
import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoAuthenticator
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoManager
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoParameter
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoType
import listeners.AppSettingCallback
import listeners.AppSettingClickListener
import listeners.AppSettingSwitchClickListener
import listeners.AppSettingTouchListener
import listeners.AppSettingValueCallback
import listeners.AutoLoginTouchListener
import menu.LicenseMenuClickListener
import util.PrefHelper
import results.ActivityResultHandler
import runnables.FidoResponseRunnable
import tracking.EventTracker
import java.util.Locale
import retrofit2.Retrofit

class AppSettingMemberActivity : BaseActivity() {

    /**
     * Put in front of the push label text unless the current locale equals the English locale
     * built in onCreate.
     */
    val titlePrefix = "예제포털"
    /**
     * Read from the global config when the activity object is constructed, before onCreate runs,
     * and formatted into the site text.
     */
    val memberName = HppApplication.Globals.getConfigValue().getCompanyName()
    lateinit var binding: ActivityAppSettingMemberBinding
    lateinit var retrofitService: AppService
    lateinit var retrofitBuilder: Retrofit

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    @JvmField var toast: Toast? = null
    /**
     * Assigned and initialized for cross-certificate use in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fidoManager: FidoManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        retrofitBuilder = RetrofitClient.getClient()
        retrofitService = retrofitBuilder.create(AppService::class.java)

        fidoManager = FidoManager(this, this)
        fidoManager.initialize(FidoType.CROSS_CERT)

        val eventVal = getString(R.string.tag_app_setting_main)
        // The page-view event is sent only while state logging is turned on.
        if (AnalyticsLogger.logUseState) {
            EventTracker.send("state", mapOf("N_PGE_DEPTH1" to eventVal, "N_EVENT_TYPE" to "page"))
        }

        // The request runs asynchronously and AppSettingValueCallback receives the result;
        // anything thrown while building or queuing the call is ignored, so the screen still
        // opens.
        try {
            val retrofitCall = retrofitService.getCartCount(
                PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(), "pef_itgsp_mb_no"),
                "W"
            )
            retrofitCall.enqueue(AppSettingValueCallback(this))
        } catch (e: Exception) {
        }


        // Registered in onCreate because result launchers must be registered before the activity
        // is started.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(10, this))

        val title = binding.titleLayout
        title.titleText.text = "앱설정"
        title.titleLeftButton.setOnClickListener(AppSettingClickListener(this,0))
        title.titleRightButton.setOnClickListener(AppSettingSwitchClickListener(this,1))
        title.titleMiddleButton.setOnClickListener(LicenseMenuClickListener(4, this))

        //고객명 마스킹
        var custName = PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(),"k_cst_nm")
        // The name is masked in two passes: the first stars characters by position, the second
        // stars everything except the first character and, from three characters on, the last.
        // E.g. "Kimberly" becomes "K**berly", then "K******y"; "AB" becomes "A*"; a single
        // character or an empty name stays unchanged.
        var custName2 = ""
        try{
            custName = if(custName.length >3){
                custName.substring(0,1) + "**" + custName.substring(3)
            } else if(custName.length >2){
                custName.substring(0,1) + "*" + custName.substring(2,3)
            } else custName
            // custName2 is never empty here: a length of 2 yields the one trailing character, and
            // a length of 3 or more yields the middle part.
            custName = if(custName.length >= 2) {
                custName2 = if(custName.length > 2) {
                    custName.substring(1, custName.length - 1)
                } else {
                    custName.substring(1, custName.length)
                }
                var custName3 = ""
                // The run of stars is as long as custName2; replacing custName2 inside itself then
                // swaps the whole middle for that run.
                for(i in 1..custName2.length){
                    custName3 += "*"
                }
                if(custName.length >= 3) {
                    custName.substring(0, 1) + custName2.replace(custName2, custName3) + custName.substring(custName.length - 1, custName.length)
                }else{
                    custName.substring(0, 1) + custName2.replace(custName2, custName3)
                }
            }else custName
        }catch (e: Exception){
        }
        // If masking throws, custName keeps the value it had reached so far, and the label is
        // still set.
        binding.appSettingName.text = custName + "님"
        binding.appSettingMemberInfo.setOnClickListener(ScreenClickListener(8, this))



        // A missing service, a failed cast or a SecurityException all leave this false, which
        // hides the fingerprint row.
        var fingerPrintAvailable = false
        try {
            val fingerPrintManager = getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
            fingerPrintAvailable = fingerPrintManager?.isHardwareDetected ?: false
        } catch (e: SecurityException) {
        }

        if (!fingerPrintAvailable) {
            binding.appSettingFingerLayout.visibility = View.GONE
        }
        binding.appSettingDetailButton.setOnClickListener(ActionClickListener(6, this))
        binding.appSettingSiteText.text = getString(R.string.app_setting_text13, memberName)

        // In the foreground, the clickable action layout replaces the static one; otherwise only
        // the static layout shows.
        if(HppApplication.isForeground){
            binding.appSettingStaticLayout.visibility = View.GONE
            binding.appSettingActionLayout.visibility = View.VISIBLE
            binding.appSettingActionLayout.setOnClickListener(AppSettingClickListener(this, 1))
        }else{
            binding.appSettingStaticLayout.visibility = View.VISIBLE
            binding.appSettingActionLayout.visibility = View.GONE
        }

        // Locale equality compares language, country and variant, so a current locale that has a
        // region set does not match this language-only locale and gets the prefix.
        val locale = Locale(getString(R.string.locale_ENGLISH))
        val curLocale = baseContext.resources.configuration.locale
        if (curLocale == locale) {
            binding.appSettingAppNotiAppPush.text = getString(R.string.app_setting_text5)
        } else {
            binding.appSettingAppNotiAppPush.text = titlePrefix + getString(R.string.app_setting_text5)
        }

        //지문 스위치
        binding.appSettingAutoFinger.setOnTouchListener(AppSettingTouchListener(this))
        //자동로그인 스위치
        binding.appSettingAutoLogin.setOnTouchListener(AutoLoginTouchListener(this))
        //앱 푸시 스위치
        binding.appSettingAppNotiAppPushSwitch.setOnTouchListener(ActionTouchListener(1, this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            if (intent != null) {
                // String.valueOf turns a missing extra into "null", so only an explicit "home"
                // value reopens the home web view, which also finishes this activity.
                if (java.lang.String.valueOf(intent.getStringExtra("webViewFlag")) == "home") {
                    openWebView("home")
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        //생체 인증을 사용할 수 없으면 지문 항목을 흐리게 표시
        if (androidx.biometric.BiometricManager.from(this).canAuthenticate(255) != 0) {
            // A nonzero result means biometric authentication is unavailable; setSwitchState
            // resets alpha to 1, so the dimming has to come after it.
            setSwitchState(HppApplication.Globals.getConfigValue().isFingerLogin(), binding.appSettingAutoFinger)
            binding.appSettingFinger.alpha = 0.5f
            binding.appSettingAutoFinger.alpha = 0.5f
        } else {
            setSwitchState(HppApplication.Globals.getConfigValue().isFingerLogin(), binding.appSettingAutoFinger)
            binding.appSettingFinger.alpha = 1f
        }

        binding.appSettingAutoLogin.isChecked = HppApplication.Globals.getConfigValue().isAutoLogin()

        val userId = HppApplication.Globals.getConfigValue().getCstMngtNo()
        // The push settings response is handled by AppSettingCallback; errors raised while queuing
        // are ignored.
        try {
            retrofitService.getPushConfig(userId).enqueue(AppSettingCallback(this))
        } catch (e: Exception) {
        }

        // Checked on every resume, so a change to system notifications made outside the app shows
        // up when the user returns.
        if(!androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            updatePushNotification(true)
        } else {
            updatePushNotification(false)
        }
    }

    /**
     * Starts the web view and then finishes this activity, so the settings screen is not left
     * beneath it. "cart" adds CLEAR_TOP and SINGLE_TOP plus a flag extra, and "home" adds
     * CLEAR_TOP only.
     */
    fun openWebView(str: String?) {
        val intent = Intent(this, SCWebViewActivity::class.java)
        if ("cart" == str) {
            // This reuses an existing web view instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("webViewFlag", "cart")
        } else if ("home" == str) {
            // Any other value of str starts the web view with no extra flags.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    /**
     * True means system notifications are blocked: the status turns grey with the off text, the
     * guide appears, the push button gets a click handler, and the app push switch is forced off.
     * False shows the on text in orange and hides the guide.
     */
    private fun updatePushNotification(checkPushPermission: Boolean) {
        if (checkPushPermission) {
            binding.appSettingPushStatus.setTextColor(Color.parseColor("#999999"))
            binding.appSettingPushStatus.text = getString(R.string.app_setting_push_off)
            binding.appSettingPushGuide.visibility = View.VISIBLE
            binding.appSettingPushButton.setOnClickListener(AppSettingSwitchClickListener(this, 0))
            updateAppPushSwitch(true)
        } else {
            binding.appSettingPushStatus.setTextColor(Color.parseColor("#f37320"))
            binding.appSettingPushStatus.text = getString(R.string.app_setting_push_on)
            binding.appSettingPushGuide.visibility = View.GONE
            updateAppPushSwitch(false)
        }
    }

    private fun updateAppPushSwitch(checkAppPush: Boolean) {
        if (checkAppPush) {
            setSwitchState(false, binding.appSettingAppNotiAppPushSwitch)
            // Applied after setSwitchState, which reset alpha to 1; the switch itself stays
            // enabled.
            binding.appSettingAppNotiAppPushSwitch.alpha = 0.5f
        } else {
            // When notifications are allowed, the switch follows the stored push flag.
            setSwitchState(HppApplication.Globals.getConfigValue().getPushFlag(), binding.appSettingAppNotiAppPushSwitch)
        }
        // The label and detail text are dimmed together whenever the switch is forced off.
        val isSwitchEnabled = !checkAppPush
        binding.appSettingAppNotiAppPush.alpha = if (isSwitchEnabled) 1.0f else 0.5f
        binding.appSettingAppNotiAppPushDetail.alpha = if (isSwitchEnabled) 1.0f else 0.5f
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Always re-enables the switch and resets its alpha to 1, so callers that want it dimmed
         * must set alpha after this call.
         */
        @JvmStatic fun setSwitchState(state: Boolean, switch: Switch) {
            switch.isEnabled = true
            switch.isChecked = state
            switch.alpha = 1.0f
        }
    }


    fun registerFingerprint() {
        // The FIDO key is the company code followed directly by the member number from
        // preferences.
        val userIdForFido = HppApplication.Globals.getConfigValue().getCstMngtNo()
        val theCstno = PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(), "pef_itgsp_mb_no")
        val shNo = HppApplication.Globals.getConfigValue().getCompanyCode()

        fidoManager.register(FidoParameter(shNo + theCstno, authenticator = FidoAuthenticator.FINGER_PRINT)) { fidoResponse ->
            when (fidoResponse.resultCode) {
                FidoResultCode.SUCCESS -> {
                    // A success with null or empty data is handled like a cancel: a cancel toast
                    // appears and the switch is unchecked.
                    if (fidoResponse.data != null && (fidoResponse!!.data!!.length > 0)) {
                        // The customer management number and member number used for this
                        // registration are stored along with the finger login flag.
                        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_cst_mngt_no_for_new_fido", userIdForFido)
                        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_itgsp_mb_no_for_fido", theCstno)
                        HppApplication.Globals.getConfigValue().setFingerLogin(true)
                        binding.appSettingAutoFinger.isChecked = true

                        showToast("지문 등록이 완료되었습니다.")
                    } else {
                        Toast.makeText(HppApplication.Globals.getAppContext(),application.getString(R.string.app_fido_cancel),Toast.LENGTH_SHORT).show()
                        binding.appSettingAutoFinger.isChecked = false
                    }
                }
                else -> {
                    // Every other result code goes to FidoResponseRunnable on the main thread
                    // after a 100 ms delay.
                    Handler(Looper.getMainLooper()).postDelayed(FidoResponseRunnable(fidoResponse, 9, this), 100)
                }
            }
        }
    }
}
