package com.belrelor.com.belrelor.welfare.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.FormBaseBinding
import app.common.AlertDialogBuilder
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.model.AppService
import app.model.LoginReqDTO
import app.model.ResultDTO
import app.model.RetrofitClient
import app.util2.AppUtils
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.application.HppApplication
import com.samsung.hwmobile.R
import listeners.AppCardClickListener
import listeners.AppCardGuideClickListener
import listeners.AppCardLoginClickListener
import listeners.AutoLoginCallback
import listeners.SelectCompanyNavigator
import listeners.ToggleCheckListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.PrefHelper
import java.util.Locale

/**
 * Login through the card app kr.co.belrelor.mpocket. The settlement code from getStlmcRenewal goes
 * to the card app (AppCardLoginCallback); when the screen resumes after the hand-off, the kept
 * settlement code and deal number are confirmed with getAppCardAuth, which logs in.
 */
class AppCardLoginActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val CARD_APP_PACKAGE = "kr.co.belrelor.mpocket"
    }

    lateinit var binding: FormBaseBinding
    lateinit var retrofitService: AppService
    var isAppCardInstalled = false
    /** Set when the card app was opened; the kept codes are confirmed on the next resume. */
    @JvmField
    var isAppLaunched = false
    @JvmField
    var pendingLoginId = ""
    @JvmField
    var pendingLoginPw = ""
    /** The "isLoginCheck" and "isForFinger" extras, handed to the other-login sheet. */
    @JvmField
    var loginId = false
    @JvmField
    var loginPw = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appcard_login)
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_type", "appCard")
        retrofitService = RetrofitClient.getInstance().create()
        loginId = intent.getBooleanExtra("isLoginCheck", false)
        loginPw = intent.getBooleanExtra("isForFinger", false)
        val config = HppApplication.Globals.getConfigValue()
        if (baseContext.resources.configuration.locale == Locale.KOREA) {
            binding.detailView.text = getString(R.string.text_ENGLISH)
            binding.includedHolder.titleText.text = config.getCompanyName()
        } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
            binding.detailView.text = getString(R.string.text_KOREAN)
            val english = config.getCompanyEnglishName()
            binding.includedHolder.titleText.text = if (!AppUtils.isNullOrEmpty(english) && english != " ") english else config.getCompanyName()
        }
        binding.includedHolder.leftButtonContainer.setOnClickListener(AppCardClickListener(this, 0))
        binding.titleView.setOnClickListener(AppCardClickListener(this, 1))
        binding.detailView.setOnClickListener(AppCardLoginClickListener(this, 1))
        binding.messageView.setOnClickListener(AppCardGuideClickListener(this, 1))
        binding.noticeView.setOnClickListener(ActivityClickListener(4, this))
        binding.footerView.setOnClickListener { SelectCompanyNavigator(this).invoke() }
        if (!AppUtils.isBiometricAvailable(this)) {
            binding.agreeCheckBox.visibility = View.GONE
            binding.agreeCheckBox.isChecked = false
        } else {
            binding.agreeCheckBox.isChecked = config.isAutoLogin()
            binding.agreeCheckBox.setOnCheckedChangeListener(ToggleCheckListener(1))
        }
        isAppCardInstalled = AppUtils.isPackageInstalled(this, CARD_APP_PACKAGE)
        showCardButton()
    }

    /** Installed: the button logs in through the card app; otherwise it opens the card app's store page. */
    fun showCardButton() {
        binding.confirmButton.setOnClickListener(
            if (isAppCardInstalled) AppCardLoginClickListener(this, 0) else AppCardGuideClickListener(this, 0)
        )
    }

    override fun onResume() {
        super.onResume()
        val installed = AppUtils.isPackageInstalled(this, CARD_APP_PACKAGE)
        if (installed != isAppCardInstalled) {
            isAppCardInstalled = installed
            showCardButton()
        }
        if (isAppLaunched && pendingLoginPw.isNotEmpty()) {
            isAppLaunched = false
            proceedLogin()
        }
    }

    /** The other-login sheet, with this screen's login type and flags. */
    fun startAuthentication(activity: AppCardLoginActivity, type: String, isLoginCheck: Boolean, isForFinger: Boolean) {
        runWithCallback(activity, type, isLoginCheck, isForFinger)
    }

    /** Confirms the kept settlement code and deal number; the answer is the login result. */
    fun proceedLogin() {
        val request = LoginReqDTO(
            loginType = "AC",
            appVersion = HppApplication.version,
            clcmId = HppApplication.Globals.getConfigValue().getCompanyCode(),
            spacdSettlementNumber = pendingLoginId,
            transactionNumber = pendingLoginPw
        )
        pendingLoginId = ""
        pendingLoginPw = ""
        showProgressView("appCardLogin")
        retrofitService.getAppCardAuth(request).enqueue(object : Callback<ResultDTO?> {
            override fun onFailure(call: Call<ResultDTO?>, t: Throwable) {
                dismissProgressView("appCardLogin")
            }

            override fun onResponse(call: Call<ResultDTO?>, response: Response<ResultDTO?>) {
                dismissProgressView("appCardLogin")
                val body = response.body() ?: return
                if (body.code == "98" || body.code == "3000") {
                    HppApplication.saveLoginInfo(body)
                    if (binding.agreeCheckBox.isChecked) {
                        retrofitService.getAutoLgnUkey(
                            LoginReqDTO(mobileDeviceDrmNumber = AppUtils.getDeviceUuid(this@AppCardLoginActivity),
                                customerManagementNumber = body.cstMngtNo, autoLoginYn = "Y")
                        ).enqueue(AutoLoginCallback(this@AppCardLoginActivity))
                    }
                    val intent = Intent(this@AppCardLoginActivity, SCWebViewActivity::class.java)
                    intent.putExtra("isSplash", "Y")
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    finish()
                } else {
                    showMessage(body.msg ?: body.message.toString())
                }
            }
        })
    }

    fun showMessage(message: String) {
        AlertDialogBuilder.Builder(context = this, message = message, positiveButtonText = R.string.btn_ok).build().show()
    }
}
