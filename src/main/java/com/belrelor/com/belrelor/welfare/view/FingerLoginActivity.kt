/*
 * Shows the fingerprint login screen, registers a fingerprint through FidoManager and sends the
 * fingerprint login request. onCreate first checks a stored FIDO customer number and, if one is
 * present, redirects to SCIDLoginActivity before any other setup. Otherwise it creates the
 * Retrofit service and FidoManager, reads the caller flags and attaches listeners. After FIDO
 * authentication, onFidoAuthenticated starts LoginFlow with FingerLoginNetFunnelListener holding
 * both member numbers; requestFingerLogin posts the "AF" request handled by FingerLoginCallback,
 * and returnToCaller hands the result to whichever screen opened this one.
 */
package com.belrelor.com.belrelor.welfare.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import analytics.AnalyticsLogger
import app.model.AppService
import app.model.LoginReqDTO
import app.model.RetrofitClient
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.binding.LoginOptionBinding
import listener.ActionClickListener
import click.LicenseClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoAuthenticator
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoManager
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoParameter
import listeners.FingerLoginCallback
import listeners.FingerLoginClickListener
import listeners.FingerLoginNetFunnelListener
import listeners.FingerRegisterCallback
import listeners.NoOpUnitAction
import listeners.NoOpUnitSupplier
import listeners.SettingClickListener
import listeners.ToggleCheckListener
import netfunnel.LoginFlow
import util.PrefHelper
import app.common.AlertDialogBuilder
import app.util2.AppUtils
import java.util.Locale

class FingerLoginActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Uses fidoManager and retrofitService, which only the non-redirect path of onCreate
         * assigns, so call it only on an activity that finished normal setup.
         */
        @JvmStatic
        fun requestFingerLogin(
            activity: FingerLoginActivity,
            cstMngtNo: String,
            itgspMbNo: String
        ) {
            activity.showProgressView("fingerLogin")
            val appVersion = HppApplication.version
            // The code of the manager's current FIDO type is sent with the request, so the server
            // sees which authenticator was used.
            val fidoAuthId = activity.fidoManager.fidoType.code
            val companyCode = HppApplication.Globals.getConfigValue().companyCode

            val autoLoginRequestDTO = LoginReqDTO(
                "AF", cstMngtNo, null, null, null, appVersion, null, null, null, companyCode, null, "Y",
                null, null, itgspMbNo, fidoAuthId, null
            )
            autoLoginRequestDTO.toString()
            // Asynchronous: FingerLoginCallback receives the reply later, and the analytics log
            // below runs first.
            activity.retrofitService.login(autoLoginRequestDTO)
                .enqueue(FingerLoginCallback(activity))
            AnalyticsLogger.log(
                activity.resources.getString(R.string.click_code_app_btn_login_finger)
            )

        }

        @JvmStatic
        fun returnToCaller(activity: FingerLoginActivity, isLogin: Boolean) {

            // The first true flag wins, so with both forAuto and forSetting set the result goes
            // out without "isFL"; with neither set nothing happens and the screen stays open.
            when {
                activity.forAuto -> {
                    val intent = Intent(activity, AutoLoginActivity::class.java)
                    intent.putExtra("isLogin", isLogin)
                    activity.setResult(Activity.RESULT_OK, intent)
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }

                activity.forSetting -> {
                    val intent = Intent(activity, AppSettingMemberActivity::class.java)
                    intent.putExtra("isLogin", isLogin)
                    // Marks the result for the settings screen as coming from fingerprint login,
                    // alongside "isLogin".
                    intent.putExtra("isFL", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
            }

        }


        @JvmStatic
        fun onFidoAuthenticated(
            activity: FingerLoginActivity,
            type: FidoAuthenticator,
            cstMngtNo: String,
            itgspMbNo: String
        ) {


            // Only FINGER_PRINT continues; any other authenticator returns without showing
            // progress or starting the login flow.
            when (type) {
                FidoAuthenticator.FINGER_PRINT -> {
                    // Progress is shown before LoginFlow starts, and the listener receives both
                    // numbers for the later login request.
                    activity.showProgressView("startNetFunnelLogin")
                    LoginFlow.Holder.INSTANCE.start(
                        activity,
                        LoginFlow.LoginType.LOGIN,
                        FingerLoginNetFunnelListener(activity, itgspMbNo, cstMngtNo)
                    )
                }

                else -> {}
            }

        }
    }

    lateinit var binding: LoginOptionBinding
    lateinit var retrofitService: AppService
    lateinit var fidoManager: FidoManager
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set from intent extras in onCreate; forAuto and forSetting choose the branch in
     * returnToCaller.
     */
    var loginCheck: Boolean = false
    var forAuto: Boolean = false
    var forFinger: Boolean = false
    var forSetting: Boolean = false

    /**
     * Clears preferences through AppUtils, opens SCWebViewActivity in a new task with "isSplash"
     * set to "Y", plays the slide animation and closes this screen.
     */
    fun startWebViewActivity() {
        AppUtils.resetPreferences()
        val intent = Intent(this, SCWebViewActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("isSplash", "Y")
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // CST_MNGT_NO 값이 비어있지 않을 경우 SCIDLoginActivity 로 전환
        if (PrefHelper.getString(HppApplication.Globals.getConfigValue().preferences, "pref_cst_mngt_no_for_fido").length > 0) {
            // Clearing the stored number before redirecting means the next launch of this screen
            // runs the normal fingerprint setup.
            PrefHelper.putString(HppApplication.Globals.getConfigValue().preferences, "pref_cst_mngt_no_for_fido", "")
            PrefHelper.putString(HppApplication.Globals.getConfigValue().preferences, "pref_login_type", "scId")
            val intent = Intent(this, SCIDLoginActivity::class.java)
            startActivity(intent)
            finish()
            // Returning here leaves retrofitService and fidoManager unassigned in this instance,
            // which is fine only because it is already finishing.
            return
        }

        // The login type becomes "finger" only on the normal path; the redirect above stores
        // "scId" instead.
        PrefHelper.putString(HppApplication.Globals.getConfigValue().preferences, "pref_login_type", "finger")
        retrofitService = RetrofitClient.getInstance().create()
        loginCheck = intent.getBooleanExtra("isLoginCheck", false)
        forAuto = intent.getBooleanExtra("isForAuto", false)
        forFinger = intent.getBooleanExtra("isForFinger", false)
        forSetting = intent.getBooleanExtra("isForSetting", false)
        // Created and initialised before any listener is attached, since
        // checkFingerprintRegistered and registerFingerprint both rely on it.
        fidoManager = FidoManager(this, this)
        fidoManager.initialize()
        try {
            resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }
        } catch (e: Exception) {
        }
        if (baseContext.resources.configuration.locale == Locale.KOREA) {
            binding.englishOption.text = getString(R.string.text_ENGLISH)
            binding.titleBar.titleText.text = HppApplication.Globals.getConfigValue().companyName
        } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
            binding.englishOption.text = getString(R.string.text_KOREAN)
            if (!AppUtils.isNullOrEmpty(HppApplication.Globals.getConfigValue().companyEnglishName) && HppApplication.Globals.getConfigValue().companyEnglishName != " ") {
                binding.titleBar.titleText.text = HppApplication.Globals.getConfigValue().companyEnglishName
            } else {
                binding.titleBar.titleText.text = HppApplication.Globals.getConfigValue().companyName
            }
        }
        binding.englishOption.setOnClickListener(FingerLoginClickListener(this, 0))

        binding.signUpOption.setOnClickListener(SettingClickListener(this, 0))

        HppApplication.Globals.getConfigValue().companyCode == "abl"

        // Without a network the auto-login checkbox is hidden and forced off; with one it mirrors
        // the configured auto-login setting and its changes go to ToggleCheckListener.
        if (!AppUtils.isNetworkAvailable(this)) {
            binding.autoLoginCheckBox.visibility = View.GONE
            binding.autoLoginCheckBox.isChecked = false
        } else {
            binding.autoLoginCheckBox.isChecked = HppApplication.Globals.getConfigValue().isAutoLogin()
            binding.autoLoginCheckBox.setOnCheckedChangeListener(ToggleCheckListener(0))
        }

        // The reset option is shown only when finger login is already enabled in the
        // configuration.
        binding.fingerResetOption.visibility =
            if (!HppApplication.Globals.getConfigValue().isFingerLogin()) View.GONE else View.VISIBLE

        binding.signUpOption.setOnClickListener(ActivityClickListener(7, this))
        binding.otherLoginText.setOnClickListener(LicenseClickListener(6, this))
        binding.selectCompanyText.setOnClickListener(FingerLoginClickListener(this, 1))
        binding.fingerResetOption.setOnClickListener(SettingClickListener(this, 1))
        binding.loginButton.setOnClickListener(ActionClickListener(8, this))
    }

    /**
     * Returns false and shows a yes/no dialog when the device has no enrolled fingerprint, so
     * callers should stop there; returns true otherwise.
     */
    fun checkFingerprintRegistered(): Boolean {
        if (fidoManager.isRegisteredFingerPrintInDevice() == false) {
            val builder = AlertDialogBuilder.Builder(
                context = this,
                message = R.string.auth_need_to_reg_finger_print_in_device_text,
                positiveButtonText = R.string.btn_yes,
                negativeButtonText = R.string.btn_no
            )
            builder.positiveAction = NoOpUnitAction.INSTANCE
            builder.negativeAction = NoOpUnitSupplier.INSTANCE
            builder.build().show()
            return false
        }
        return true
    }

    fun registerFingerprint() {
        // The login ID is read now and handed to FingerRegisterCallback together with the member
        // number.
        val loginId = HppApplication.Globals.getConfigValue().loginId
        val itgspMbNo = PrefHelper.getString(HppApplication.Globals.getConfigValue().preferences, "pef_itgsp_mb_no")
        val companyCode = HppApplication.Globals.getConfigValue().companyCode
        // The FIDO user id joins company code and member number, for example "abl" and "123" give
        // "abl123", so the same pair must be used later for authentication.
        val parameter = FidoParameter(
            userId = companyCode + itgspMbNo,
            authenticator = FidoAuthenticator.FINGER_PRINT
        )
        fidoManager.register(parameter, FingerRegisterCallback(this, loginId, itgspMbNo))
    }


}
