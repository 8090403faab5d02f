/*
 * Drives an ID and password login screen: onCreate stores the login type and reads launch flags
 * from the intent, and once AppUtils.runWhenReady fires it builds the secure keypad, localizes
 * labels and wires listeners onto the bound views. The validation helpers mark an empty or
 * too-short field in red through showFieldError. loginWithPassword and requestAutoLogin send
 * LoginReqDTO requests through the Retrofit service and hand the replies to callback classes. The
 * isForFinger and isForLockNum flags from the intent later decide which activity class
 * finishWithResult names in its result intent. The keypad is only created inside the deferred
 * block, so code that touches nFilterKeypad earlier must check isInitialized first, as onDestroy
 * and onBackPressed do.
 */
package com.belrelor.com.belrelor.welfare.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import analytics.AnalyticsLogger
import app.binding.LoginOptionBaseBinding
import app.dialog.ActionHolder
import app.dialog.OptionBottomSheet
import app.dialog.PushPopupDialog
import keyboard.KeyboardHelper
import listener.ActionClickListener
import listener.IdFocusChangeListener
import listener.KeypadTouchListener
import app.login.BaseActivity
import menu.LicenseMenuClickListener
import app.model.AppService
import app.model.LoginReqDTO
import app.model.RetrofitClient
import app.nfilter.SecureKeypad
import util.PrefHelper
import ui.scaleValue
import app.util2.AppUtils

import listeners.ActivityTouchListener
import listeners.SCIDAutoLoginCallback
import listeners.ToggleCheckListener
import listeners.BiometricToggleAction
import listeners.FingerActionCallback
import listeners.FormFocusChangeListener
import listeners.BiometricPromptAction
import listeners.IdInputWatcher
import listeners.LoginIdTextWatcher
import listeners.LoginPasswordTextWatcher
import listeners.LoginResultCallback
import listeners.PasswordInputWatcher
import listeners.SCIDLoginClickListener
import listeners.SCIDMaskTextUpdater
import listeners.SCIdLoginClickListener

import com.google.android.material.datepicker.ScreenClickListener
import androidx.activity.ShowOptionSheetRunnable
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.SCWebViewActivity
import com.belrelor.com.belrelor.welfare.application.HppApplication

import java.util.Locale

/**
 * Listener objects are constructed with this instance, and the companion functions take it as a
 * parameter. Both reach binding, the keypad and the flags through it.
 */
class SCIDLoginActivity: BaseActivity() {

    /**
     * Assigned first thing in onCreate. Every view access in this class goes through it, so
     * nothing may touch it before onCreate runs.
     */
    lateinit var binding: LoginOptionBaseBinding
    /**
     * Private, yet loginWithPassword and requestAutoLogin in the companion read it. It is assigned
     * in onCreate before the deferred setup starts.
     */
    private lateinit var retrofitService : AppService
    /**
     * Set only by initKeypad, which runs inside the runWhenReady block. Until then any access
     * other than an isInitialized check throws UninitializedPropertyAccessException.
     */
    lateinit var nFilterKeypad: SecureKeypad//nfilter 키패드를 위한 변수
    /**
     * isLoginCheck - 로그인유무 판별용
     * */
    @JvmField var isLoginCheck = false
    /**
     * Read by finishWithResult. When true, the result names FingerLoginActivity and carries
     * checkPhAuth, and it takes priority over isForLockNum.
     */
    @JvmField var isForFinger = false
    /**
     * When true and isForFinger is false, finishWithResult names LockNumberMainLoginActivity.
     * onCreate also hides textTitle in this case.
     */
    var isForLockNum = false

    /**
     * Built in the property initializer with this activity, so it already exists when onCreate
     * attaches it as the password field's touch listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    val touchListener = KeypadTouchListener(2, this)

    val activityTouchListener = ActivityTouchListener(this, 0)

    /**
     * 경고창 표시용
     */
    @JvmField val errorColor = "#E60000"

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflated with no parent and then passed to setContentView, so the binding root becomes
        // the whole screen.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_scid_login, null, false)

        setContentView(binding.root)

        //로그인타입 pref 저장
        PrefHelper.saveString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_type", "scId");
        // Assigned synchronously, before the deferred UI wiring, so companion calls made after
        // onCreate find it set.
        retrofitService = RetrofitClient.getInstance().create()

        //로그인 아닌데 로그인 페이지 들어오는 경우 처리
        isLoginCheck = intent.getBooleanExtra("isLoginCheck", false)
        val isForAuto = intent.getBooleanExtra("isForAuto", false)
        // A missing extra defaults to false. A plain launch therefore leaves both flags off, and
        // finishWithResult falls back to AutoLoginActivity.
        isForFinger = intent.getBooleanExtra("isForFinger", false)
        isForLockNum = intent.getBooleanExtra("isForLockNum", false)


        // Everything below runs in this callback. initKeypad comes first so that the password
        // listeners attached further down find nFilterKeypad set.
        AppUtils.runWhenReady(this) {
            initKeypad(this)

            // Locales are compared by equality, so Locale.KOREA matches only ko_KR. The second
            // branch compares with a language-only Locale, so a locale that carries a country does
            // not match it. A locale matching neither branch keeps the layout's default textOne
            // and title.
            if (baseContext.resources.configuration.locale == Locale.KOREA) {
                binding.textOne.text = getString(R.string.text_ENGLISH)
                binding.includedTitle.titleText.text = HppApplication.Globals.getConfigValue().getCompanyName()
            } else if (baseContext.resources.configuration.locale == Locale(getString(R.string.locale_ENGLISH))) {
                binding.textOne.text = getString(R.string.text_KOREAN)
                // Sizes are given in sp, so they still scale with the user's font setting.
                binding.editTextId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                binding.editTextPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                binding.checkBoxSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                // 영문 회사명이 비어 있거나 공백 한 칸이면 한글 회사명을 표시
                if (
                    AppUtils.isNullOrEmpty(HppApplication.Globals.getConfigValue().getCompanyEnglishName()) ||
                    HppApplication.Globals.getConfigValue().getCompanyEnglishName() == " "
                ) {
                    binding.includedTitle.titleText.text = HppApplication.Globals.getConfigValue().getCompanyName()
                } else {
                    binding.includedTitle.titleText.text = HppApplication.Globals.getConfigValue().getCompanyEnglishName()
                }

            }

            //sslifefc 일때 타이틀 변경
            if(HppApplication.Globals.getConfigValue().getCompanyType() == "sslifefc"){
                binding.textSeven.text = getString(R.string.login_type_id_sslifefc)
                binding.textFour.text = getString(R.string.login_emp_num_id_sslifefc)
                binding.editTextId.hint = getString(R.string.login_hint_id_sslifefc)
            }
            if(HppApplication.Globals.getConfigValue().getCompanyType() == "abl") {

            }

            //아이디 저장 체크 확인
            if(PrefHelper.getBoolean(HppApplication.Globals.getConfigValue().getPreferences(), "pref_use_save_id", true)) {
                // The preference defaults to true: if pref_use_save_id was never written, the
                // stored login ID is prefilled.
                binding.editTextId.setText(HppApplication.Globals.getConfigValue().getLoginId())
            }
            //헤더 이전 버튼 클릭이벤트
            binding.includedTitle.leftButtonContainer.setOnClickListener() {
                // Routed through onBackPressed so the header button closes an open secure keypad
                // before leaving the screen.
                onBackPressed()
            }

            //자동로그인 체크 판별코드
            if(!AppUtils.isBiometricAvailable(this)) {
                //사용할 수 없다면 비활성화 처리
                binding.checkBoxFirst.visibility = View.GONE
                // Unchecked as well as hidden, so no checked state remains when biometrics are
                // unavailable.
                binding.checkBoxFirst.isChecked = false
            }
            else {
                //local에 저장된 자동로그인 체크가 활성화였는지 확인
                //저장된 값에 따라 체크박스 활성화 여부
                binding.checkBoxFirst.isChecked = HppApplication.Globals.getConfigValue().isAutoLogin()
                // The listener is attached after isChecked is restored, so restoring the saved
                // value does not fire ToggleCheckListener.
                binding.checkBoxFirst.setOnCheckedChangeListener(ToggleCheckListener(1))
            }

            binding.editTextId.addTextChangedListener(LoginIdTextWatcher(this))
            //아이디 에딧텍스트
            binding.editTextId.setOnFocusChangeListener(IdFocusChangeListener(1, this))
            //비번 에딧텍스트
            binding.editTextPassword.setOnFocusChangeListener(FormFocusChangeListener(this, 0))
            // The password field's touch, focus and text listeners each receive this activity.
            // They are attached after initKeypad, so nFilterKeypad exists when they fire.
            binding.editTextPassword.setOnTouchListener(touchListener)
            binding.editTextPassword.addTextChangedListener(LoginPasswordTextWatcher(this))

            // textFive and textSix are the error labels that showFieldError fills for the ID and
            // the password. These watchers observe those labels rather than the input fields.
            binding.textFive.addTextChangedListener(IdInputWatcher(this))
            binding.textSix.addTextChangedListener(PasswordInputWatcher(this))
            //회원가입 버튼 클릭이벤트
            binding.textEight.setOnClickListener(SCIDLoginClickListener(this, 0))

            //설정 - 언어설정 클릭이벤트
            binding.textOne.setOnClickListener(LicenseMenuClickListener(9, this))

            //로그인 타입 변경 클릭이벤트
            binding.textTwo.setOnClickListener(ScreenClickListener(13, this))

            //고객센터 클릭이벤트
            binding.textThree.setOnClickListener(ActionClickListener(11, this))

            //삼성카드 통합회원 체크 클릭이벤트
            binding.textTitle.setOnClickListener(SCIdLoginClickListener(this, 1))
            if(isForLockNum) {
                //잠금번호 해제를 위해 SCIDLoginActivity 로 진입한 경우 삼성카드 통합회원 관련 텍스트 비활성화
                binding.textTitle.visibility = View.GONE
            }
            //로그인 버튼 클릭
            binding.button.setOnClickListener(SCIDLoginClickListener(this, 1))
        }
    }

    /**
     * Disposes the keypad before calling super. The isInitialized guard covers an activity
     * destroyed before runWhenReady ran its block.
     */
    override fun onDestroy() {
        if (::nFilterKeypad.isInitialized) {
            nFilterKeypad.dispose()
        }
        super.onDestroy()
    }

    /**
     * Checks only for emptiness. An empty ID paints the ID field, textFive and dividerTop red and
     * returns false; otherwise clearFieldError resets them and it returns true.
     */
    fun validateId(): Boolean {
        // ID 빈 값 판단
        if (binding.editTextId.length() == defaultValue) {
            showFieldError(
                binding.editTextId,
                binding.textFive,
                binding.dividerTop,
                getString(R.string.login_id_error_text),
                true,
                this.errorColor
            )
            return false
        }
        clearFieldError(this, binding.editTextId, binding.textFive, binding.dividerTop)
        return true
    }

    /**
     * Length 0 gets error_text5, lengths 1 to 5 get error_text4, and 6 or more pass. For example,
     * a 4-character password fails with the second message, while an 8-character one clears the
     * error.
     */
    fun validatePassword(): Boolean {
        // 비밀번호 빈 값 판단
        if (binding.editTextPassword.length() == defaultValue) {
            showFieldError(
                binding.editTextPassword,
                binding.textSix,
                binding.dividerBottom,
                getString(R.string.login_id_error_text5),
                true,
                this.errorColor
            )
            return false
        }
        if (binding.editTextPassword.length() in 1..5) {
            showFieldError(
                binding.editTextPassword,
                binding.textSix,
                binding.dividerBottom,
                getString(R.string.login_id_error_text4),
                true,
                this.errorColor
            )
            return false
        }
        clearFieldError(this, binding.editTextPassword, binding.textSix, binding.dividerBottom)
        return true
    }

    /**
     * 공통 유틸: 에러 표시/해제
     */
    companion object {
        /**
         * 경고창 표시용
         */
        const val defaultValue: Int = 0

        /**
         * Writes the message, then shows the label when visibility is true or makes it INVISIBLE,
         * keeping its space, when false. One color is applied to both the field text and the
         * divider. Color.parseColor throws IllegalArgumentException on a malformed color string.
         */
        @JvmStatic
        fun showFieldError(
            editText: AppCompatEditText,
            errorTextView: AppCompatTextView,
            dividerView: View,
            errorMessage: String,
            visibility: Boolean,
            dividerColor: String
        ) {
            errorTextView.text = errorMessage
            if (visibility) {
                errorTextView.visibility = View.VISIBLE
            } else {
                errorTextView.visibility = View.INVISIBLE
            }
            editText.setTextColor(Color.parseColor(dividerColor))
            dividerView.setBackgroundColor(Color.parseColor(dividerColor))
        }

        /**
         * Reuses showFieldError with an empty message, an invisible label and #111111 as the
         * normal color.
         */
        @JvmStatic
        fun clearFieldError(
            activity: SCIDLoginActivity,
            editText: AppCompatEditText,
            errorTextView: AppCompatTextView,
            dividerView: View
        ) {
            showFieldError(editText, errorTextView, dividerView, "", false, "#111111")
        }

        @JvmStatic
        fun loginWithPassword(activity: SCIDLoginActivity) {
            // The progress view is shown under the tag idPwLogin before the request is built.
            activity.showProgressView("idPwLogin")
            //비밀번호는 Mask 처리 된 String 을 사용
            val resultString = activity.nFilterKeypad.getMask(activity.binding.editTextPassword)
            //비밀번호 로그인 경우에는 AS 으로
            val item = LoginReqDTO(
                loginType = "AS",
                password = resultString,
                loginId = activity.binding.editTextId.text.toString(),
                appVersion = HppApplication.version,
                simpleSignYn = "N",
                returnUrl = HppApplication.Globals.getConfigValue().getCompanyType()
            )

            item.toString()
            // Asynchronous: enqueue returns at once, and LoginResultCallback later receives the
            // response together with the request item.
            val call = activity.retrofitService.login(item)
            call.enqueue( LoginResultCallback(activity, item))
            // Cleared right after enqueueing. The request already holds the masked String, so
            // clearing the field does not change what is sent.
            activity.binding.editTextPassword.setText("")
            AnalyticsLogger.logClick(activity.resources.getString(R.string.click_code_app_btn_login_id))
        }

        //nfilter 부분
        fun initKeypad(activity: SCIDLoginActivity) {
            //키패드 생성
            activity.nFilterKeypad = SecureKeypad(activity)
            // The height comes from scaleValue(50, context) and is truncated to Int by toInt().
            activity.nFilterKeypad.keypadHeight = scaleValue(50, activity.nFilterKeypad.context).toInt()
            // Keypad visibility changes are delivered to BiometricToggleAction as a Boolean.
            activity.nFilterKeypad.visibilityListener = BiometricToggleAction(activity) as Function1<Boolean, Unit>
        }

        @JvmStatic
        fun finishWithResult(activity: SCIDLoginActivity, isLogin: Boolean) {
            // isForFinger wins over isForLockNum, and with both false the result is
            // AutoLoginActivity. For example, isForFinger=false with isForLockNum=true gives
            // LockNumberMainLoginActivity.
            val nextActivityClass  = if (activity.isForFinger) {
                FingerLoginActivity::class.java
            } else if (activity.isForLockNum) {
                LockNumberMainLoginActivity::class.java
            } else {
                AutoLoginActivity::class.java
            }
            // This intent is not started here. It only travels back to the caller as result data,
            // carrying isLogin and, in the fingerprint case, checkPhAuth=true.
            val intent = Intent(activity, nextActivityClass).apply {
                putExtra("isLogin", isLogin) // isLogin 값을 새 Activity로 전달
                if (activity.isForFinger) {
                    putExtra("checkPhAuth", true)
                }
            }
            activity.setResult(Activity.RESULT_OK, intent)  // 결과 코드 설정
            // The isFinishing check stops finish from being called again once finishing is already
            // under way.
            if (!activity.isFinishing) {
                activity.finish()
            }
        }

        @JvmStatic
        fun handleNextAction(activity: SCIDLoginActivity, nextAction: String) {
            // A nextAction value other than finger, goMain or lockNumber matches no branch, so
            // nothing happens.
            when (nextAction) {
                "finger" -> {
                    val optionBottomSheet = OptionBottomSheet(activity)
                    val callback = FingerActionCallback(activity)
                    optionBottomSheet.holder = ActionHolder(callback)
                    // The sheet appears 500 ms later, posted through a Handler bound to the
                    // current thread's looper.
                    Handler().postDelayed(androidx.activity.ShowOptionSheetRunnable(9, optionBottomSheet), 500L)
                }
                "goMain" -> {
                    // The web view opens only when both push collections are empty. Otherwise a
                    // push popup shows first, and BiometricPromptAction receives its Boolean
                    // result.
                    if (HppApplication.pushMessages.isEmpty() && HppApplication.pendingPushes.isEmpty()) {
                        activity.openWebView()
                    } else {
                        PushPopupDialog(activity, BiometricPromptAction(activity) as Function1<Boolean, Unit>).show()
                    }
                }
                "lockNumber" -> {
                    // Starts LockNumberInputActivity without finishing this screen.
                    activity.startActivity(Intent(activity, LockNumberInputActivity::class.java))
                }
            }
        }

        @JvmStatic
        fun requestAutoLogin(activity: SCIDLoginActivity) {
            // 로그인 처리 공통부분 ( ~ 생체 인증 로직 )
            // 기기에서 발급된 drm 키 값을 가져와야 함
            activity.showProgressView("reqAutoLgnKey")
            // The request carries only the device UUID, and the reply is handled by
            // SCIDAutoLoginCallback.
            val item = LoginReqDTO(mobileDeviceDrmNumber = AppUtils.getDeviceUuid(activity))
            item.toString()
            val call = activity.retrofitService.getAutoLgnUkey(item)
            call.enqueue(SCIDAutoLoginCallback(activity))
        }
    }

    /**
     * With show=true, opens the secure keypad on editText, passing a fixed key, the value 20 and
     * an SCIDMaskTextUpdater that receives (Int, String) updates. With show=false, it only hides
     * the keypad.
     */
    fun toggleKeypad(editText: EditText, show: Boolean) {
        if (show) {
            val key: Long = 6868156910171058480

            val listener = SCIDMaskTextUpdater(this, editText)		//전용 클래스 등록

            this.nFilterKeypad.show(editText, key, 20, listener as Function2<Int, String, Unit>)
        } else {
            nFilterKeypad.hide()
        }
    }

    /**
     * Hides the keypad, then acts on the focused view if it is an EditText. It clears that view's
     * focus only when the view is enabled, and calls KeyboardHelper.showSoftInput with false for
     * it either way.
     */
    fun hideKeypad() {
        nFilterKeypad.hide()
        (getCurrentFocus() as? EditText)?.let { editText ->
            if (editText.isEnabled) {
                editText.clearFocus()
            }
            KeyboardHelper.showSoftInput(this, editText, false)
        }
    }

    /**
     * Resets the session, starts SCWebViewActivity in a new task with isSplash=Y, applies the
     * slide animation and finishes this screen. overridePendingTransition has to follow
     * startActivity to take effect.
     */
    fun openWebView() {
        //webview 페이지 이동
        HppApplication.Globals.getConfigValue().resetSession()
        val intent = Intent(this, SCWebViewActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("isSplash", "Y")
        startActivity(intent)
        // 애니메이션 적용
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        finish()
    }

    //nfilter 키패드 상황 우선순위를 위해 사용
    override fun onBackPressed() {

        // isInitialized is checked first because back can be pressed before runWhenReady has
        // created the keypad.
        if (::nFilterKeypad.isInitialized && nFilterKeypad.isVisible) {
            // 키패드가 열려있는 경우 닫기
            nFilterKeypad.hide()
        } else {
            // 키패드가 닫혀있는 경우 기본 동작 수행 (Activity 종료 등)
            super.onBackPressed()
        }
    }
}
