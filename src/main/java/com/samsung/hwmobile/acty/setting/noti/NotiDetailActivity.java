/*
 * Shows one selected notification's HTML content in a web view and then sends a request built from
 * its message id. onCreate reads the item from the launching intent. When an API manager exists,
 * it copies the session cookie into the shared CookieManager for the base URL. It then loads the
 * content and sends the request with a DetailCallback that holds this activity and the item. Back
 * navigation walks the web view's history before closing the screen.
 */
package com.samsung.hwmobile.acty.setting.noti;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.NotiItem;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.push.ApiRequest;
import lib.hpp.base.push.NotificationConfig;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.acty.setting.license.SettingLicenseActivity;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.UserSession;
import com.samsung.hwmobile.view.WebViewEx;

import org.json.JSONArray;

/**
 * 알림 상세 액티비티.<br>
 * 선택된 알림의 내용을 웹뷰로 보여주고 읽음 처리를 요청한다.
 *
 */
public class NotiDetailActivity extends BaseActivity {
	/** Tag */
    final String TAG = SettingLicenseActivity.class.getName();
    private WebViewEx webView;

	/**
	 * Back first steps through pages the web view has opened from the loaded content, and only
	 * closes the activity when none remain.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti_detail);
		
		// The item is read from a Bundle stored as an intent extra, then from inside that bundle
		// under the same key, so the sender must nest it this way.
		Bundle args = getIntent().getBundleExtra("ARGS_KEY_SELECTED_NOTI");
		NotiItem item = (NotiItem) args.get("ARGS_KEY_SELECTED_NOTI");
		
		// 로그인 쿠키 설정
		if(HppApplication.getInstance().getApiManager ()!= null){				
			AppLog.info(TAG, "logininfo is not null========================================" );
			// 업데이트된 쿠키를 사용한다.
			CookieManager.getInstance().setCookie(AppConstants.getBaseUrl(), UserSession.getInstance().cookie);
			
			AppLog.info(TAG, "CookieManager========" +CookieManager.getInstance ().toString ()  );
		}
		    	
		// WebView Setting
		webView = (WebViewEx) findViewById (R.id.webView);
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient ());

		// 웹뷰용 HTML 허용을 위해 mimetype 및 Encoding 지정
        webView.loadDataWithBaseURL(null, item.content, "text/html", "utf-8", null);
        
    	// 메시지 읽음 표시 전송
    	JSONArray params = new JSONArray();
    	params.put(NotificationConfig.toJson(item.messageId));

    	ApiRequest req = new ApiRequest(this);
    	req.request(params, new DetailCallback(this, item));
	}
}
