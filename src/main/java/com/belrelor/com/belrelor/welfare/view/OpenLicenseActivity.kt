/*
 * Shows the open-license settings screen under a shared title bar. onCreate inflates the layout,
 * fits it to the window insets, sets the title text and wires the left and middle title buttons to
 * their listeners. Going back plays a slide-to-the-right exit animation.
 */
package com.belrelor.com.belrelor.welfare.view

import android.os.Build
import android.os.Bundle
import app.binding.AppOpenLicenseBaseBinding
import insets.applyInsets
import click.LicenseClickListener
import menu.LicenseMenuClickListener
import app.login.NetworkAwareActivity
import com.samsung.hwmobile.R

class OpenLicenseActivity() : NetworkAwareActivity() {
    lateinit var binding: AppOpenLicenseBaseBinding

    companion object {
        const val START_PAGE = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This is called after super so the finishing activity uses this animation pair instead of
        // the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppOpenLicenseBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root is painted white, and on API 30 and above the status bar icons are switched to
        // the dark, light-background style.
        binding.root.applyInsets(2) { view ->
            view.setBackgroundColor(getColor(R.color.white))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.apply {
                setSystemBarsAppearance(
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }

        // The title is a fixed Korean label set in code, not from a resource.
        binding.includedLayout.titleText.setText("앱설정")
        binding.includedLayout.titleLeftButton.setOnClickListener(LicenseClickListener(10, this@OpenLicenseActivity))
        binding.includedLayout.titleMiddleButton.setOnClickListener(LicenseMenuClickListener(8, this@OpenLicenseActivity))
    }
}
