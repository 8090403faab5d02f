package com.samsung.hwmobile.acty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.samsung.hwmobile.common.HppApplication;

import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.ResponseListener;

/**
 * Base of the old version's screens. The manifest's Application is the main version's, so each old screen makes
 * the old HppApplication reachable (HppApplication.attach) before its own onCreate runs. Old-server answers come
 * to onResponse.
 */
public class BaseActivity extends Activity implements ResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HppApplication.attach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResponse(int requestCode, Response response) {
    }

    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
