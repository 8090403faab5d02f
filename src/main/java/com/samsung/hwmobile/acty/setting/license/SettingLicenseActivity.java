/*
 * Shows a bundled open-source license page in a WebViewEx. onCreate inflates the layout, then
 * initViews sets the title, wires the top-left button to onBackPressed and loads a local asset
 * HTML file. When the application has an API manager, the user session cookie is first placed into
 * the shared CookieManager for the base URL.
 */
package com.samsung.hwmobile.acty.setting.license;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.util.AppLog;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.UserSession;
import com.samsung.hwmobile.view.WebViewEx;

/**
 * 오픈 소스 라이센스 설명 화면
 */
public class SettingLicenseActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = SettingLicenseActivity.class.getName();

    private TextView titleView;
    private View backButton;
    
    private View closeButton;
    
    private WebViewEx webView;

    private void initViews() {

        titleView = (TextView)findViewById(R.id.tv_top_title);
        titleView.setText(getResources().getString(R.string.Setting_Sub_Title_2_2));
        backButton = findViewById(R.id.iv_top_left_button);
        backButton.setOnClickListener(this);
        
        // This runs before loadUrl, so the cookie is already in CookieManager when the page starts
        // loading; with no API manager the step is skipped.
        if (HppApplication.getInstance().getApiManager() != null) {
            AppLog.debug(TAG, "logininfo is not null========================================");
            CookieManager.getInstance().setCookie(AppConstants.getBaseUrl(), UserSession.getInstance().cookie);
            AppLog.debug(TAG, "CookieManager========" + CookieManager.getInstance().toString());
        }
        
        webView = (WebViewEx)findViewById(R.id.webView);
        // Setting a WebViewClient keeps navigation inside this WebView instead of handing URLs to
        // another app; the WebChromeClient receives the page's browser callbacks.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("file:///android_asset/opensource.html");
    }

    /**
     * Finishes with the fadein/anim_out transition in place of the default exit animation; the
     * top-left button reaches the same path through onClick.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.anim_out);
    }
    
    @Override
    public void onClick(View v) {
    	
        switch (v.getId()) {
            case R.id.iv_top_left_button:
                onBackPressed();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_setting);
        initViews();
    }
}
