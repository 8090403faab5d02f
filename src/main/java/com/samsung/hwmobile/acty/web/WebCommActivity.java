package com.samsung.hwmobile.acty.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DialogUtil;
import lib.hpp.base.web.WebCommCallback;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.common.HppApplication;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the old hybrid screens (HybridWebComm, the main web screen MainActivity) do for their pages' calls through
 * JavascriptBridge and their page events.
 */
public abstract class WebCommActivity extends BaseActivity implements WebCommCallback {

	private final String TAG = getClass().getSimpleName();

	/** rtrnUrl 로 SSO 페이지 url 을 만들어 외부 브라우저로 연다. */
	@Override
	public void openSsoWindow(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			StringBuilder sb = new StringBuilder(AppConstants.getBaseUrl());
			// The SSO URL is the base URL plus "/sso.jsp?rtrnUrl=<encoded>&ssoTkn=" with the token
			// value left empty; without rtrnUrl nothing opens.
			sb.append("/sso.jsp?");
			if (obj.has("rtrnUrl")) {
				String url = obj.getString("rtrnUrl");
				AppLog.info(TAG, "openWindow url >> " + url);
				sb.append("rtrnUrl=");
				sb.append(URLEncoder.encode(url, "UTF-8"));
				sb.append("&ssoTkn=");
				AppLog.info(TAG, "openWindow final url >> " + sb.toString());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(sb.toString()));
				startActivity(intent);
			}
		} catch (Exception e) {
			AppLog.error(e);
			// Bad JSON or no activity to handle the intent shows a generic error instead of
			// crashing.
			DialogUtil.showMessage(this, HppApplication.getInstance().getString(R.string.error_unknown));
		}
	}

	/** rtrnUrl 을 외부 브라우저로 연다. */
	@Override
	public void openExternalUrl(String param) {
		try {
			JSONObject obj = new JSONObject(param);
			StringBuilder sb = new StringBuilder();
			if (obj.has("rtrnUrl")) {
				String url = obj.getString("rtrnUrl");
				AppLog.info(TAG, "openWindow url >> " + url);
				sb.append(url);
				AppLog.info(TAG, "openWindow final url >> " + sb.toString());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(sb.toString()));
				startActivity(intent);
			}
		} catch (Exception e) {
			AppLog.error(e);
			DialogUtil.showMessage(this, HppApplication.getInstance().getString(R.string.error_unknown));
		}
	}

	@Override
	public void onScriptMessage(String param, String extra) {
	}

	@Override
	public void onJsonRequest(JSONObject param) {
	}
	
	@Override
	public void onTalkClose () {
		AppLog.debug(TAG, "talkClose");
	}

	@Override
	public void onIpCollect(String param) {
		AppLog.info(TAG, "ipClctCallAk=======================");
	}

	@Override
	public void onOptionCheck(JSONObject json) {
		try {
			// 값이 없으면 예외로 오류 안내를 띄운다. 비교 결과는 사용하지 않는다.
			"Y".equals(json.getString("hsVdRrnoChoYn"));
		} catch (Exception e) {
			AppLog.error(e);
			DialogUtil.showMessage(this, HppApplication.getInstance().getString(R.string.error_unknown));
		}
	}

	@Override
	public void onBridgeNotify() {
	}

	@Override
	public void onBridgeMessage(String param) {
	}

	@Override
	public void onJsonEvent(JSONObject json) {
	}

	/** 전달받은 url 을 외부 브라우저로 연다. */
	@Override
	public void openBrowser(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppLog.error(e);
			DialogUtil.showMessage(this, HppApplication.getInstance().getString(R.string.error_unknown));
		}
	}

	@Override
	public void onScriptEvent(String param) {
	}
	
	@Override
	public void onTalkPause (String param) {
		AppLog.debug(TAG, "talkPause >> param >> " + param);
	}
	@Override
	public void onPageStarted() {
	}
	@Override
	public void onPageFinished(String url) {
		// 페이지 로딩 종료시 처리
		AppLog.info(TAG, "======onPageFinished");

	}
	@Override
	public void onPageError() {
		// 페이지 로딩 오류시 처리
	}

	/** 로그인 결과를 받아 돌아갈 url 을 결과로 넘기고 화면을 닫는다. */
	@Override
	public void onLoginResult(String param) {
		org.json.JSONObject json;
		
		Intent loginOk = new Intent();

		if ( param != null) 
			
		{

			try {
				json = new JSONObject(param);
				String rtnUrlParam = json.getString("rtrnUrl");

				AppLog.debug(TAG, "HybridWebComm sappLgnAk() rtrnUrl >>>>>> " + rtnUrlParam);
				String resultUrl = "";
				// Text after "goUrl=" replaces the whole value, and HTML entities are decoded, for
				// example "&amp;" becomes "&".
				if (rtnUrlParam != null && !TextUtils.isEmpty(rtnUrlParam)) {
					resultUrl = Html.fromHtml(rtnUrlParam).toString();
					
					if(rtnUrlParam.contains("goUrl=")){
						String[] urlArr = rtnUrlParam.split("goUrl=", -1);
						resultUrl = Html.fromHtml(urlArr[1]).toString();
					}
					AppLog.debug(TAG, "HybridWebComm sappLgnAk() resultUrl >>>>>> " + rtnUrlParam);
					// A relative result is prefixed with the base URL, so "/main" becomes base +
					// "/main".
					if (resultUrl.startsWith(AppConstants.getBaseUrl())) {
						loginOk.putExtra("rtrnUrl", resultUrl);

					} else {
						loginOk.putExtra("rtrnUrl", AppConstants.getBaseUrl() + resultUrl);
					}
				}
			} catch (JSONException e) {
				AppLog.error(e);
			}

		}

			// The result is OK with finish=1 even when param is null or the JSON fails; rtrnUrl is
			// then left out.
			loginOk.putExtra("finish", 1);
			setResult(RESULT_OK, loginOk);
			finish();
		}
	
	@Override
	public void onJsonCallback(JSONObject json) {
	}

	@Override
	public void onLogoutCompleted() {
		AppLog.debug(TAG, "HybridWebComm sappLgotAk()");
		
		finish();
	}

	@Override
	public void onEventReceived(String param) {
	}
}
