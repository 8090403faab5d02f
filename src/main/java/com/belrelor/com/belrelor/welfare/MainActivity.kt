/*
 * Shows a menu screen whose buttons each open another screen or a bottom-sheet popup, and shows a
 * returned voice search result as a short toast. onCreate inflates the view binding, makes its
 * root the content view, then attaches one click listener per button. Every button except the
 * popup one starts an activity with plain startActivity. onActivityResult acts only when request
 * code 2000 comes back with result code 1000.
 */
package com.belrelor.com.belrelor.welfare

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import app.binding.MainBinding
import app.login.BaseActivity
import kr.co.belrelor.core.permission.PermissionActivity

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    /**
     * Any other request or result code falls through after the super call with no effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2000 -> {
                when (resultCode) {
                    1000 -> {
                        // The ?. call turns a missing result intent into a null text rather than a
                        // crash.
                        Toast.makeText(this, data?.getStringExtra("voiceSearchResult"), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come before setContentView and the listeners below, since they all use
        // views from this binding.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnExitPopup.setOnClickListener {
            // Each click builds a new sheet with this activity as its context.
            val sheet = PopUpMenuBottomSheet(this)
            sheet.show()
        }

        binding.btnGoToAppSetting.setOnClickListener {
            val intent = Intent(this@MainActivity, com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity::class.java)
            startActivity(intent)
        }

        binding.btnGoToWebview.setOnClickListener {
            val intent = Intent(this@MainActivity, SCWebViewActivity::class.java)
            startActivity(intent)
        }

        binding.btnGoToNetworkExample.setOnClickListener {
            val intent = Intent(this@MainActivity, RetrofitActivity::class.java)
            startActivity(intent)
        }

        binding.btnGoToCheckPermission.setOnClickListener {
            val intent = Intent(this@MainActivity, PermissionActivity::class.java)
            startActivity(intent)
        }

        binding.btnGoToSelectCompany.setOnClickListener {
            val intent = Intent(this@MainActivity, com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity::class.java)
            startActivity(intent)
        }

        binding.btnGetContact.setOnClickListener {
            val intent = Intent(this@MainActivity, com.belrelor.com.belrelor.welfare.util.ContactsActivity::class.java)
            startActivity(intent)
        }

        binding.btnGoToSpeechRecognitionTest.setOnClickListener {
            val intent = Intent(this@MainActivity, com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity::class.java)
            startActivity(intent)
        }

        binding.btnGoToLogin.setOnClickListener {
            val intent = Intent(this@MainActivity, com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity::class.java)
            startActivity(intent)
        }

        binding.btnOnBoarding.setOnClickListener {
            val intent = Intent(this@MainActivity, com.belrelor.com.belrelor.welfare.view.OnBoardingVideoActivity::class.java)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Holds the platform flag for an unspecified night mode.
         */
        const val DEFAULT_MODE = Configuration.UI_MODE_NIGHT_UNDEFINED
    }
}
