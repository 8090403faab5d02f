/*
 * Logs in through an external app identified by the package net.ib.android.smcard. onCreate stores
 * "monimoPay" as the login type, builds the Retrofit service, and labels the main button as login
 * or install depending on whether that package is installed. requestMonimoLogin sends
 * StlmCReq("monimoPay") to getStlmcRenewalMonimo and hands the reply to MonimoPayIntentCallback.
 * On resume, a pending id and password pair is sent to getAppCardAuthSecond once and then cleared.
 * finishWithResult returns an isLogin result to the caller, and goToWebView marks the session
 * logged in and opens the web view.
 */
package com.belrelor.com.belrelor.welfare.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.login.BaseActivity
import app.binding.MonimoInstallBaseBinding
import click.LicenseClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.application.HppApplication
import listeners.MonimoPayAuthCallback
import listeners.MonimoPayButtonClickListener
import listeners.MonimoPayClickListener
import listeners.MonimoPayIntentCallback
import listeners.ToggleCheckListener
import menu.LicenseMenuClickListener
import app.model.AppService
import app.model.LoginReqDTO
import app.model.RetrofitClient
import app.model.StlmCReq
import util.PrefHelper
import app.util2.AppUtils
import java.util.Locale

class MonimoPayLoginActivity : BaseActivity() {

    lateinit var binding: MonimoInstallBaseBinding
    /**
     * Cached install state. onResume compares it with a fresh check, so the button label only
     * changes when the state has flipped, for example after the user installs the app and comes
     * back.
     */
    @JvmField
    var isMonimoInstalled = false
    lateinit var retrofitService: AppService
    @JvmField
    var isLoginCheck = false
    @JvmField
    var isForFinger = false
    /**
     * When true at resume time, pendingLoginId and pendingLoginPw are sent as
     * spacdSettlementNumber and transactionNumber. The flag is then cleared, so each pending pair
     * is sent at most once.
     */
    var hasPendingLogin = false
    @JvmField
    var pendingLoginId = ""
    @JvmField
    var pendingLoginPw = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MonimoInstallBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_type", "monimoPay")
        retrofitService = RetrofitClient.getInstance().create()
        isLoginCheck = intent.getBooleanExtra("isLoginCheck", false)
        intent.getBooleanExtra("isForAuto", false)
        isForFinger = intent.getBooleanExtra("isForFinger", false)
        intent.getBooleanExtra("isForSetting", false)
        isMonimoInstalled = AppUtils.isPackageInstalled(
            this,
            "net.ib.android.smcard"
        )
        if (baseContext.resources.configuration.locale == Locale.KOREA) {
            binding.optionEnglish.setText(getString(R.string.text_ENGLISH))
            binding.includedTitle.titleText.setText(HppApplication.Globals.getConfigValue().getCompanyName())
        } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
            binding.optionEnglish.setText(getString(R.string.text_KOREAN))
            binding.includedTitle.titleText.setText(HppApplication.Globals.getConfigValue().getCompanyEnglishName().takeIf { result -> !AppUtils.isNullOrEmpty(result) && HppApplication.Globals.getConfigValue().getCompanyEnglishName() != " " } ?: HppApplication.Globals.getConfigValue().getCompanyName())
        }
        binding.includedTitle.leftButtonContainer.setOnClickListener(MonimoPayClickListener(this, 0))

        HppApplication.Globals.getConfigValue().getCompanyCode() == "abl"
        // The label depends on the install check just made; onResume updates it again if the state
        // changes.
        binding.button.setText(
            getString(
                if (isMonimoInstalled) R.string.login_with_monimo
                else R.string.login_member_btn_install_monimo
            )
        )
        binding.button.setOnClickListener(MonimoPayButtonClickListener(this, 0))
        if (!AppUtils.isBiometricAvailable(this)) {
            binding.checkBoxAutoLogin.visibility = View.GONE
            binding.checkBoxAutoLogin.isChecked = false
        } else {
            binding.checkBoxAutoLogin.isChecked = HppApplication.Globals.getConfigValue().isAutoLogin()
            binding.checkBoxAutoLogin.setOnCheckedChangeListener(ToggleCheckListener(1))
        }

        binding.textCompany.setOnClickListener(LicenseClickListener(9, this))

        binding.optionSignUp.setOnClickListener(LicenseMenuClickListener(7, this))

        binding.optionEnglish.setOnClickListener(MonimoPayClickListener(this, 1))
        // This view is looked up by id rather than through binding, and !! throws if it is absent.
        // Index 1 on the same listener class separates it from the main button, which uses 0.
        findViewById<View>(R.id.btn_monimo_explanation)!!.setOnClickListener(MonimoPayButtonClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun requestMonimoLogin(activity: MonimoPayLoginActivity) {
            activity.retrofitService.getStlmcRenewalMonimo(StlmCReq("monimoPay")).enqueue(MonimoPayIntentCallback(activity))
        }

        @JvmStatic
        fun finishWithResult(activity: MonimoPayLoginActivity, isLogin: Boolean) {
            val targetClass =
                (if (activity.isForFinger) FingerLoginActivity::class.java else AutoLoginActivity::class.java)
            val resultIntent = Intent(activity, targetClass).apply {
                putExtra("isLogin", isLogin)
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentMonimoState = AppUtils.isPackageInstalled(this, "net.ib.android.smcard")
        if (isMonimoInstalled != currentMonimoState) {
            isMonimoInstalled = currentMonimoState
            if (isMonimoInstalled) {
                binding.button.setText(getString(R.string.login_with_monimo))
            } else {
                binding.button.setText(getString(R.string.login_member_btn_install_monimo))
            }
        }
        // The flag is cleared before the request is queued, and both fields are emptied right
        // after, so a later resume finds nothing to resend.
        if (hasPendingLogin) {
            hasPendingLogin = false
            val loginReqDTO = LoginReqDTO(
                spacdSettlementNumber = pendingLoginId,
                transactionNumber = pendingLoginPw
            )
            loginReqDTO.toString()
            retrofitService.getAppCardAuthSecond(loginReqDTO).enqueue(
                MonimoPayAuthCallback(this)
            )
            pendingLoginId = ""
            pendingLoginPw = ""
        }
    }

    fun goToWebView() {
        // Sets the global logged-in flag before starting SCWebViewActivity in a new task. This
        // screen then finishes behind a slide animation.
        HppApplication.Globals.getConfigValue().setLoggedIn(true)
        val intent =
            Intent(this, SCWebViewActivity::class.java).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
