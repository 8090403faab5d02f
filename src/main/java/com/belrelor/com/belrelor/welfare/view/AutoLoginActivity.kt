/*
 * Shows the automatic-login screen and sends a login request built only from stored configuration,
 * the device UUID and the app version, so no input field is read. onCreate inflates the layout,
 * records "auto" as the login type, creates the Retrofit service, reads the caller's flags from
 * the intent and sets the title and language toggle from the locale before attaching click
 * listeners. requestAutoLogin is a static helper that uses the activity's progress view and
 * retrofitService, so it needs onCreate to have run; AutoLoginResultCallback handles the reply.
 * returnToSettings hands a result back and closes the screen only when it was opened from
 * settings.
 */
package com.belrelor.com.belrelor.welfare.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import analytics.AnalyticsLogger
import app.model.AppService
import app.model.LoginReqDTO
import app.model.RetrofitClient
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.binding.LoginBinding
import click.LicenseClickListener
import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import listeners.AutoLoginClickListener
import listeners.AutoLoginResultCallback
import menu.LicenseMenuClickListener
import util.PrefHelper
import app.util2.AppUtils
import java.util.Locale

class AutoLoginActivity : BaseActivity() {
    lateinit var binding: LoginBinding
    lateinit var retrofitService: AppService
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Filled from intent extras in onCreate; forSetting decides whether returnToSettings returns a
     * result or does nothing.
     */
    @JvmField var loginCheck: Boolean = false
    @JvmField var forFinger: Boolean = false
    @JvmField var forSetting: Boolean = false


    companion object {
        /**
         * Passed to AutoLoginClickListener for the title-bar back button, while the login button
         * passes 1 to the same listener class.
         */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun requestAutoLogin(activity: AutoLoginActivity) {
            try {
                // The format gives fourteen digits, for example a time of 14:05:09 ends in 140509,
                // and the value goes into the request's last slot.
                val currentTime = AppUtils.formatCurrentTime("yyyyMMddHHmmss")
                activity.showProgressView("doAutoLogin")

                // Company code and auto-login key are read from the global configuration at call
                // time, so they reflect whatever the config holds when the button is pressed.
                val companyCode = HppApplication.Globals.getConfigValue().companyCode
                val deviceId = AppUtils.getDeviceUuid(activity)
                val autoLoginKey = HppApplication.Globals.getConfigValue().autoLoginKey
                val appVersion = HppApplication.version
                val autoLoginRequestDTO = LoginReqDTO(
                    "AU", null, deviceId, null, null, appVersion, null, null, null, companyCode, autoLoginKey, "Y",
                    null, null, null, null, null, currentTime
                )

                autoLoginRequestDTO.toString()
                // enqueue returns at once and the reply arrives later in AutoLoginResultCallback,
                // so the code below runs before any response.
                activity.retrofitService.login(autoLoginRequestDTO)
                    .enqueue(AutoLoginResultCallback(activity))

            } catch (e: Exception) { }

            // Placed after the try block, so the click is logged even when building or sending the
            // request throws.
            AnalyticsLogger.log(
                activity.resources.getString(R.string.click_code_app_btn_login_autologin)
            )
        }

        @JvmStatic
        fun returnToSettings(activity: AutoLoginActivity, isLogin: Boolean) {
            if(activity.forSetting) {
                val intent = Intent(activity, AppSettingMemberActivity::class.java)
                intent.putExtra("isLogin", isLogin)
                intent.putExtra("isAL", true)
                activity.setResult(Activity.RESULT_OK, intent)
                // Skips finish when the activity is already finishing, so a second result callback
                // does not close it twice.
                if(!activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrefHelper.putString(HppApplication.Globals.getConfigValue().preferences, "pref_login_type", "auto")
        // Must be assigned here, because requestAutoLogin dereferences retrofitService as soon as
        // the login button is used.
        retrofitService = RetrofitClient.getInstance().create()

        loginCheck = intent.getBooleanExtra("isLoginCheck", false)
        intent.getBooleanExtra("isForAuto", false)
        forFinger = intent.getBooleanExtra("isForFinger", false)
        forSetting = intent.getBooleanExtra("isForSetting", false)
        // Registered inside onCreate as the Activity Result API requires; the callback ignores
        // whatever result comes back.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }

        // Only Korean and the English locale from resources are handled; any other locale leaves
        // the toggle text and title as the layout defines them.
        if (baseContext.resources.configuration.locale == Locale.KOREA) {
            binding.englishOption.text = getString(R.string.text_ENGLISH)
            binding.titleBar.titleText.text = HppApplication.Globals.getConfigValue().companyName
        } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
            binding.englishOption.text = getString(R.string.text_KOREAN)
            // The English company name is used only when it is non-empty and not a single space,
            // otherwise companyName is shown.
            if (!AppUtils.isNullOrEmpty(HppApplication.Globals.getConfigValue().companyEnglishName) && HppApplication.Globals.getConfigValue().companyEnglishName != " ") {
                binding.titleBar.titleText.text = HppApplication.Globals.getConfigValue().companyEnglishName
            } else {
                binding.titleBar.titleText.text = HppApplication.Globals.getConfigValue().companyName
            }

        }
        binding.titleBar.leftButtonContainer.setOnClickListener(AutoLoginClickListener(this, DEFAULT_FLAG))
        HppApplication.Globals.getConfigValue().companyCode == "abl"
        // The number given to each listener picks the action it runs, so changing one alters what
        // that view does.
        binding.signUpOption.setOnClickListener(ActivityClickListener(6, this))
        binding.otherLoginButton.setOnClickListener(LicenseClickListener(5, this))
        binding.selectCompanyText.setOnClickListener(LicenseMenuClickListener(6, this))
        binding.englishOption.setOnClickListener(ScreenClickListener(10, this));
        binding.loginButton.setOnClickListener(AutoLoginClickListener(this, 1))
    }

}
