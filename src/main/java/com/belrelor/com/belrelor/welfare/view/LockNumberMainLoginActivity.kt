/*
 * Builds the main lock-number login screen entirely in onCreate. It fills the title and language
 * toggle for Korean or English locales, and shows or hides the auto-login checkbox depending on
 * biometric support. It then attaches a click listener to each view. Last, it stores "lockNumber"
 * as the login type and reads isLoginCheck and isForFinger from the intent, both false when
 * absent. There is no keypad or network call here; every action after layout goes through the
 * attached listeners.
 */
package com.belrelor.com.belrelor.welfare.view

import android.os.Bundle
import android.view.View
import app.login.BaseActivity
import app.binding.AutoLoginBindingBase
import listener.ActionClickListener
import click.LicenseClickListener
import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import listeners.MainLoginActionListener
import listeners.MainLoginClickListener
import listeners.ToggleCheckListener
import util.PrefHelper
import app.util2.AppUtils
import java.util.Locale

class LockNumberMainLoginActivity : BaseActivity() {

    lateinit var binding: AutoLoginBindingBase
    @JvmField
    var isLoginCheck = false
    @JvmField
    var isForFinger = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoLoginBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        // The toggle label shows the other language. In English, the company English name is used
        // unless it is empty by AppUtils.isNullOrEmpty or exactly " ", and then the Korean company
        // name is shown instead.
        if (baseContext.resources.configuration.locale == Locale.KOREA) {
            binding.subtitle.setText(getString(R.string.text_ENGLISH))
            binding.apcLayoutTitle.titleText.setText(HppApplication.Globals.getConfigValue().getCompanyName())
        } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
            binding.subtitle.setText(getString(R.string.text_KOREAN))
            binding.apcLayoutTitle.titleText.setText(HppApplication.Globals.getConfigValue().getCompanyEnglishName().takeIf { result -> !AppUtils.isNullOrEmpty(result) && HppApplication.Globals.getConfigValue().getCompanyEnglishName() != " " } ?: HppApplication.Globals.getConfigValue().getCompanyName())
        }
        binding.apcLayoutTitle.leftButtonContainer.setOnClickListener(MainLoginClickListener(this, 0))

        HppApplication.Globals.getConfigValue().getCompanyCode() == "abl"
        // The checkbox gets its stored value before ToggleCheckListener(0) is attached, so setting
        // it up does not fire the listener. This screen passes 0 where the other login screens
        // pass 1.
        if (!AppUtils.isBiometricAvailable(this)) {
            binding.checkbox.visibility = View.GONE
            binding.checkbox.isChecked = false
        } else {
            binding.checkbox.isChecked = HppApplication.Globals.getConfigValue().isAutoLogin()
            binding.checkbox.setOnCheckedChangeListener(ToggleCheckListener(0))
        }

        binding.hint.setOnClickListener(MainLoginActionListener(this, 0))
        binding.description.setOnClickListener(ScreenClickListener(12, this))
        binding.detail.setOnClickListener(ActionClickListener(10, this))

        binding.title.setOnClickListener(MainLoginClickListener(this, 1))
        binding.actionButton.setOnClickListener(LicenseClickListener(8, this))
        binding.subtitle.setOnClickListener(MainLoginActionListener(this, 1))
        // Runs after all listeners are attached, but still inside onCreate, so the flags are set
        // before any click can be delivered.
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_type", "lockNumber")
        isLoginCheck = intent.getBooleanExtra("isLoginCheck", false)
        intent.getBooleanExtra("isForAuto", false)
        isForFinger = intent.getBooleanExtra("isForFinger", false)
    }
}
