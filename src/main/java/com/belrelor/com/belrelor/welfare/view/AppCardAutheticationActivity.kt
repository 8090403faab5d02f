package com.belrelor.com.belrelor.welfare.view

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import app.binding.LoginAuthBaseBinding
import app.login.BaseActivity
import app.nfilter.SecureKeypad
import com.samsung.hwmobile.R
import listeners.PinDotsUpdater

/**
 * App-card PIN entry: a six-digit secure keypad over the card-password holder, its digits mirrored
 * in six dots by PinDotsUpdater.
 */
class AppCardAutheticationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: LoginAuthBaseBinding
    lateinit var nFilterKeypad: SecureKeypad
    @JvmField
    val maxPinLength = 6
    @JvmField
    val pinIcons = ArrayList<AppCompatImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appcard_authentication)
        pinIcons.clear()
        pinIcons.add(binding.cardPwHolder.iconPw0)
        pinIcons.add(binding.cardPwHolder.iconPw1)
        pinIcons.add(binding.cardPwHolder.iconPw2)
        pinIcons.add(binding.cardPwHolder.iconPw3)
        pinIcons.add(binding.cardPwHolder.iconPw4)
        pinIcons.add(binding.cardPwHolder.iconPw5)
        binding.titleHolder.closeButton.setOnClickListener { onBackPressed() }
        binding.cardPwHolder.passwordArea.setOnClickListener { attachKeypad(binding.cardPwHolder.editNfilterPw) }
        nFilterKeypad = SecureKeypad(this).apply {
            maxLength = if (maxPinLength >= 64) 64 else maxPinLength
        }
        attachKeypad(binding.cardPwHolder.editNfilterPw)
    }

    fun attachKeypad(editText: AppCompatEditText) {
        nFilterKeypad.show(editText, -2516352365369848050L, maxPinLength, PinDotsUpdater(this) as Function2<Int, String, Unit>)
    }

    override fun onBackPressed() {
        if (::nFilterKeypad.isInitialized && nFilterKeypad.isVisible()) {
            nFilterKeypad.hide()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (::nFilterKeypad.isInitialized) {
            nFilterKeypad.dispose()
        }
        super.onDestroy()
    }
}
