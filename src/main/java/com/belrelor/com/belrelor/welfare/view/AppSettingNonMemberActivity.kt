/*
 * Shows the settings screen for users who are not logged in. onCreate fills in the title and site
 * text, picks the static or clickable layout by foreground state, and wires title and button
 * clicks to listener classes. When the screen is opened with the "isLogout" extra set, the back
 * key leaves for a login screen chosen from the global config instead of going back.
 */
package com.belrelor.com.belrelor.welfare.view

import listener.ActionClickListener
import click.LicenseClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.binding.ActivityAppSettingNonMemberBinding
import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import menu.LicenseMenuClickListener

class AppSettingNonMemberActivity : BaseActivity(){

    private var logoutRequested: Boolean = false
    private val memberName = HppApplication.Globals.getConfigValue().getCompanyName()
    lateinit var binding: ActivityAppSettingNonMemberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSettingNonMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to false, so a plain launch keeps the normal back behaviour.
        logoutRequested = intent.getBooleanExtra("isLogout", false)

        binding.titleLayout.titleText.text = "앱설정"
        binding.appSettingSiteText.text = getString(R.string.app_setting_text13, memberName)

        if(HppApplication.isForeground){
            binding.appSettingStaticLayout.visibility = View.GONE
            binding.appSettingActionLayout.visibility = View.VISIBLE
            binding.appSettingActionLayout.setOnClickListener(ScreenClickListener(9, this))
        }else{
            binding.appSettingStaticLayout.visibility = View.VISIBLE
            binding.appSettingActionLayout.visibility = View.GONE
        }

        val title = binding.titleLayout
        title.titleLeftButton.setOnClickListener(ActionClickListener(7, this))
        title.titleRightButton.setOnClickListener(ActivityClickListener(5, this))

        // Only the left and right title buttons are used on this screen; the other two are hidden.
        title.titleMiddleButton.visibility = View.GONE
        title.titleEndButton.visibility = View.GONE
        binding.appSettingLicenseButton.setOnClickListener(LicenseClickListener(4, this))
        binding.appSettingDetailButton.setOnClickListener(LicenseMenuClickListener(5, this))
    }

    override fun onBackPressed() {
        if (logoutRequested) {
            val intent: Intent?
            intent = if(HppApplication.Globals.getConfigValue().isAutoLogin()){
                Intent(this, AutoLoginActivity::class.java)
            }else if(HppApplication.Globals.getConfigValue().isFingerLogin()&&HppApplication.Globals.getConfigValue().getLoginType()=="finger"){
                Intent(this, FingerLoginActivity::class.java)
            }else if(HppApplication.Globals.getConfigValue().getSimpleSignYn()=="Y"&&HppApplication.Globals.getConfigValue().getLoginType()=="lockNumber"){
                Intent(this, LockNumberLoginInputActivity::class.java)
            }else if(HppApplication.Globals.getConfigValue().isMonimoPayLogin()&&HppApplication.Globals.getConfigValue().getLoginType()=="monimoPay"){
                Intent(this, MonimoPayLoginActivity::class.java)
            }else if(HppApplication.Globals.getConfigValue().isAppCardLogin()&&HppApplication.Globals.getConfigValue().getLoginType()=="appCard"){
                Intent(this, AppCardLoginActivity::class.java)
            }else{
                Intent(this, SCIDLoginActivity::class.java)
            }
            // NEW_TASK with CLEAR_TASK removes the existing task, this screen included, so the
            // login screen becomes the only one; the zero transitions skip the animation.
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(0, 0)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
