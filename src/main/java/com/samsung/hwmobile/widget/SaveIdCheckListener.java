package com.samsung.hwmobile.widget;

import android.widget.CompoundButton;

import com.samsung.hwmobile.common.AppSettingPrefs;

/** "Save ID": stored at once; unticked, the typed ID is used instead of the saved one. */
class SaveIdCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final LoginLayout layout;

    SaveIdCheckListener(LoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettingPrefs.setSaveId(layout.context, isChecked);
        if (!isChecked) {
            layout.savedId = "";
        }
    }
}
