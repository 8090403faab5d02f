package com.samsung.hwmobile.acty;

import android.content.Intent;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.samsung.hwmobile.acty.setting.noti.NotiActivity;

import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.ResponseListener;

/**
 * Base of the old version's screens. Old-server answers come to onResponse, which ends the wait indicator. It is a
 * FragmentActivity for the screens made of fragments (FIDO registration).
 */
public class BaseActivity extends FragmentActivity implements ResponseListener {

    @Override
    public void onResponse(int requestCode, Response response) {
        hideProgress();
    }

    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private ProgressDialog progress;

    /** A wait indicator over the screen while a request runs. */
    public void showProgress() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        if (!isFinishing()) {
            progress.show();
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /** Opens the notice of a push on its own (NotiActivity without the list); its link comes back as result 104. */
    public void move2Detail(String msgId) {
        Intent intent = new Intent(this, NotiActivity.class);
        intent.putExtra(NotiActivity.KEY_PMS_MSG_ID, msgId);
        intent.putExtra(NotiActivity.KEY_WITHOUT_NOTILIST, true);
        intent.putExtra("IS_PUSH", true);
        startActivityForResult(intent, 104);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }
}
