/*
 * Shows a PIN login screen and sends the entered PIN to the server. onCreate inflates the layout,
 * stores "lockNumber" as the login type and builds the Retrofit service. The keypad, icons and
 * listeners are only set up once AppUtils.runWhenReady runs its block. attachKeypad opens the
 * secure keypad over a field and passes its input to PinFilterCallback. requestLogin hides the
 * keypad and queues an "AL" login whose reply goes to LockNumberLoginCallback. failCount is
 * reloaded on each resume, and the keypad is disposed on destroy only if it was ever created.
 */
package com.belrelor.com.belrelor.welfare.view

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import analytics.AnalyticsLogger
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.binding.LoginOptionBindingBase
import click.LicenseClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import app.nfilter.SecureKeypad
import listeners.LockNumberClickListener
import listeners.LockNumberLoginCallback
import listeners.LockNumberLoginClickListener
import listeners.PinFilterCallback
import listeners.ToggleCheckListener
import app.model.AppService
import app.model.LoginReqDTO
import app.model.RetrofitClient
import util.PrefHelper
import app.util2.AppUtils
import app.common.AlertDialogBuilder
import java.util.Locale

class LockNumberLoginInputActivity : BaseActivity() {

    lateinit var binding: LoginOptionBindingBase
    /**
     * Assigned only inside the runWhenReady block, so any code that can run earlier (back press,
     * destroy) checks isInitialized before touching it.
     */
    lateinit var nFilterKeypad: SecureKeypad
    /**
     * Used both as the keypad's maxLength and as the limit passed to show in attachKeypad; it
     * equals the number of icons put into pinIcons.
     */
    @JvmField
    val maxPinLength = 4
    /**
     * Holds iconPw0 to iconPw3 in that order; the list is cleared before it is filled, so running
     * the setup again still leaves exactly four entries.
     */
    @JvmField
    val pinIcons = ArrayList<AppCompatImageView>()
    /**
     * Refreshed in onResume from the k_locknumber_pw_fail_count preference, and 0 when that key
     * has never been written.
     */
    @JvmField
    var failCount = 0
    lateinit var retrofitService: AppService
    /**
     * Both flags come from the launching intent's extras and are false when the extra is missing.
     */
    @JvmField
    var isLoginCheck = false
    @JvmField
    var isForFinger = false

    override fun onBackPressed() {
        // A visible keypad uses up the back press and is only hidden; the isInitialized check
        // covers a back press that arrives before the ready block has run.
        if (::nFilterKeypad.isInitialized && nFilterKeypad.isVisible()) {
            nFilterKeypad.hide()
            return
        }
        super.onBackPressed()
    }


    companion object {
        const val FIRST_ITEM_INDEX = 0

        @JvmStatic
        fun showMessage(activity: LockNumberLoginInputActivity, message: String) {
            val alertDialog = AlertDialogBuilder.Builder(
                context = activity,
                message = message,
                positiveButtonText = R.string.btn_ok
            ).build()
            alertDialog.show()
        }

        @JvmStatic
        fun requestLogin(activity: LockNumberLoginInputActivity, pin: String) {
            activity.nFilterKeypad.hide()
            val loginReqDTO = LoginReqDTO(
                loginType = "AL",
                password = pin,
                loginId = HppApplication.Globals.getConfigValue().getLoginId(),
                appVersion = HppApplication.version,
                autoLoginYn = "N",
                clcmId = HppApplication.Globals.getConfigValue().getCompanyCode(),
            )
            loginReqDTO.toString()
            activity.retrofitService.login(loginReqDTO).enqueue(LockNumberLoginCallback(activity))
            // The click is logged right after queuing, before any reply arrives.
            AnalyticsLogger.logClick(activity.resources.getString(R.string.click_code_app_btn_login_num))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginOptionBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_type", "lockNumber")
        retrofitService = RetrofitClient.getInstance().create()
        isLoginCheck = intent.getBooleanExtra("isLoginCheck", false)
        intent.getBooleanExtra("isForAuto", false)
        isForFinger = intent.getBooleanExtra("isForFinger", false)

        // Everything in this block is deferred until AppUtils.runWhenReady calls it; until then
        // nFilterKeypad is uninitialized and pinIcons is empty.
        AppUtils.runWhenReady(this) {
            nFilterKeypad = SecureKeypad(this).apply {
                // Caps the keypad length at 64; with maxPinLength = 4 the result is 4.
                maxLength =
                    if (maxPinLength >= 64) 64 else maxPinLength
                textSize = 0.4f
                isClearableOnCancel = true
                useSecureInput = true
            }
            pinIcons.apply {
                clear()
                add(binding.holderEditLockNumber.iconPw0)
                add(binding.holderEditLockNumber.iconPw1)
                add(binding.holderEditLockNumber.iconPw2)
                add(binding.holderEditLockNumber.iconPw3)
            }
            // Only Korean and the locale named by R.string.locale_ENGLISH are handled, and the
            // toggle shows the other language's label. For English, the title uses the company's
            // English name unless AppUtils.isNullOrEmpty rejects it or it is exactly " ", in which
            // case it falls back to getCompanyName(). With any other locale the title and toggle
            // keep their layout text.
            if (baseContext.resources.configuration.locale == Locale.KOREA) {
                binding.loginOptionEnglish.setText(getString(R.string.text_ENGLISH))
                binding.apcLayoutTitle.titleText.setText(HppApplication.Globals.getConfigValue().getCompanyName())
            } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
                binding.loginOptionEnglish.setText(getString(R.string.text_KOREAN))
                binding.apcLayoutTitle.titleText.setText(HppApplication.Globals.getConfigValue().getCompanyEnglishName().takeIf { result -> !AppUtils.isNullOrEmpty(result) && HppApplication.Globals.getConfigValue().getCompanyEnglishName() != " " } ?: HppApplication.Globals.getConfigValue().getCompanyName())
            }
            if (baseContext.resources.configuration.locale == Locale.KOREA) {
                binding.loginOptionEnglish.setText(getString(R.string.text_ENGLISH))
            } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
                binding.loginOptionEnglish.setText(getString(R.string.text_KOREAN))
            }
            // The same listener class is attached with 0 here and with 1 on btnOtherLogin, so the
            // number is what tells the two views apart.
            binding.apcLayoutTitle.leftButtonContainer.setOnClickListener(LockNumberClickListener(this, 0))

            HppApplication.Globals.getConfigValue().getCompanyCode() == "abl"
            binding.holderEditLockNumber.passwordArea.setOnClickListener(LockNumberLoginClickListener(this, 0))
            // Without biometrics the auto-login box is hidden and forced off. Otherwise it shows
            // the stored auto-login flag. The stored value is set before the listener is attached,
            // so loading it does not trigger ToggleCheckListener.
            if (!AppUtils.isBiometricAvailable(this)) {
                binding.checkboxAutoLogin.visibility = View.GONE
                binding.checkboxAutoLogin.isChecked = false
            } else {
                binding.checkboxAutoLogin.isChecked = HppApplication.Globals.getConfigValue().isAutoLogin()
                binding.checkboxAutoLogin.setOnCheckedChangeListener(ToggleCheckListener(1))
            }

            binding.textSelectCompanyPage.setOnClickListener(ActivityClickListener(9, this))
            binding.loginOptionSetLockNumber.setOnClickListener(LicenseClickListener(7, this))

            binding.btnOtherLogin.setOnClickListener(LockNumberClickListener(this, 1))
            binding.loginOptionEnglish.setOnClickListener(LockNumberLoginClickListener(this, 1))
        }
    }

    /**
     * Opens the keypad over editText, limited to maxPinLength, and sends its input to
     * PinFilterCallback; the cast matches the callback to the Function2<Int, String, Unit>
     * parameter. Calling this before the ready block has created nFilterKeypad throws.
     */
    fun attachKeypad(editText: AppCompatEditText) {
        nFilterKeypad.show(editText, -2516352365369848050L, maxPinLength, PinFilterCallback(this) as Function2<Int, String, Unit>)
    }

    override fun onDestroy() {
        // The keypad may never have been created if the activity is destroyed before the ready
        // block ran.
        if (::nFilterKeypad.isInitialized) {
            nFilterKeypad.dispose()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reading the count on every resume picks up changes written to the preferences while this
        // screen was in the background.
        val prefs: SharedPreferences = HppApplication.Globals.getConfigValue().getPreferences()
        failCount = prefs.getInt("k_locknumber_pw_fail_count", 0)
    }
}
