/*
 * Lets the user set a four-digit lock number on a secure keypad with shuffled keys. onCreate
 * inflates the layout and defers keypad creation, the icon list and listeners to
 * AppUtils.runWhenReady, while storing "lockNumber" as the login type right away. showNumberSetup
 * puts the screen into set-number mode and opens the keypad on the password field, whose input
 * goes to LockNumberKeypadHandler. Back first closes an open keypad, otherwise leaves and opens
 * SCIDLoginActivity; onDestroy releases the keypad if it was created.
 */
package com.belrelor.com.belrelor.welfare.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.model.AppService
import app.login.ActivityClickListener
import app.login.BaseActivity
import app.binding.LoginBindingBase
import listener.ActionClickListener
import com.google.android.material.datepicker.ScreenClickListener
import com.samsung.hwmobile.R
import com.belrelor.com.belrelor.welfare.application.HppApplication
import app.nfilter.SecureKeypad
import listeners.LockNumberKeypadHandler
import util.PrefHelper
import app.util2.AppUtils
import java.util.ArrayList

class LockNumberInputActivity : BaseActivity() {
    lateinit var binding: LoginBindingBase
    lateinit var nFilterKeypad: SecureKeypad
    lateinit var retrofitService: AppService
    /**
     * Sets both the keypad's maximum length and the number of digits bindKeypad asks for; pinIcons
     * holds exactly this many icons.
     */
    @JvmField
    val pinLength = 4
    @JvmField
    var isSettingNumber = true
    @JvmField
    var pinInput = ""
    /**
     * Filled in order iconPw0 to iconPw3, so index n is the icon for the nth digit.
     */
    @JvmField
    val pinIcons = ArrayList<AppCompatImageView>()

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun showNumberSetup(activity: LockNumberInputActivity, message: String) {
            activity.binding.textLoginTypeLockNumberDetail.visibility = View.VISIBLE
            activity.binding.textLoginTypeLockNumberDetail.text = message
            activity.isSettingNumber = true
            activity.binding.textLoginType.text = activity.getString(R.string.login_type_lock_set_number)

            activity.bindKeypad(activity.binding.holderEditLockNumber.editNfilterPw)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.runWhenReady(this) {

            nFilterKeypad = SecureKeypad(this)


            with(this.nFilterKeypad) {
                // Caps the keypad length at 64: a pinLength of 4 stays 4, while 100 would become
                // 64.
                maxLength = if (pinLength >= 64) 64 else pinLength
                dimAmount = .35f
                shuffleKeys = true
                useDimBackground = true
            }

            binding.apcLayoutTitle.leftButtonContainer.visibility = View.VISIBLE

            // Cleared first so running the block again does not grow the list past four icons.
            pinIcons.clear()
            pinIcons.add(binding.holderEditLockNumber.iconPw0)
            pinIcons.add(binding.holderEditLockNumber.iconPw1)
            pinIcons.add(binding.holderEditLockNumber.iconPw2)
            pinIcons.add(binding.holderEditLockNumber.iconPw3)

            binding.apcLayoutTitle.titleText.text = getString(R.string.login_type_lock_number_set_text)

            binding.apcLayoutTitle.leftButtonContainer.setOnClickListener(ScreenClickListener(11, this))

            binding.holderEditLockNumber.passwordArea.setOnClickListener(ActionClickListener(9, this))

            binding.loginOptionSetToNext.setOnClickListener(ActivityClickListener(8, this))

        };
        // Runs after the runWhenReady block is scheduled, not inside it.
        PrefHelper.putString(HppApplication.Globals.getConfigValue().preferences, "pref_login_type", "lockNumber")
    }


    override fun onBackPressed() {
        // The keypad is created only inside runWhenReady, so back can arrive before it exists;
        // when it is open, back just hides it.
        if (this::nFilterKeypad.isInitialized && nFilterKeypad.isVisible()) {
            nFilterKeypad.hide()
            return
        }
        super.onBackPressed()
        // Starts SCIDLoginActivity after the default back handling, with "isForLockNum" set so
        // that screen knows where the user came from.
        val intent = Intent(this, SCIDLoginActivity::class.java)
        intent.putExtra("isForLockNum", true)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Releases the keypad only if it was created, since onCreate defers its creation.
        if (this::nFilterKeypad.isInitialized) {
            nFilterKeypad.dispose()
        }
        super.onDestroy()

    }


    fun bindKeypad(targetView: AppCompatEditText) {
        // Opens the keypad on targetView with pinLength digits and passes input to
        // LockNumberKeypadHandler, cast to a function taking an Int and a String.
        nFilterKeypad.show(
            targetView,
            -2516352365369848050L, pinLength, LockNumberKeypadHandler(this) as Function2<Int, String, Unit>
        )

    }
}
