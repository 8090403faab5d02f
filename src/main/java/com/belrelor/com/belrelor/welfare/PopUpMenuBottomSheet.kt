package com.belrelor.com.belrelor.welfare

import android.os.Bundle
import android.widget.Button
import app.login.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.samsung.hwmobile.R

/**
 * The developer menu's exit popup: a bottom sheet whose one button ends the app
 * (BaseActivity.killApp); back or a touch outside closes the sheet.
 */
class PopUpMenuBottomSheet(private val activity: BaseActivity) : BottomSheetDialog(activity, R.style.BottomSheetDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bottom_sheet_popup_menu)
        findViewById<Button>(R.id.btn_popup_exit)!!.setOnClickListener { activity.killApp() }
    }
}
