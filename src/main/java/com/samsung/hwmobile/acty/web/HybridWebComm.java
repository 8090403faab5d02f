/*
 * Hosts a hybrid web page with a top menu and back and forward buttons. onCreate wires the web
 * view to a chrome handler, a client that reports back to this activity, a JavaScript bridge
 * exposed as "HppAppInterface" and a download handler, then resolves the start URL: the router may
 * consume it and close the screen, an empty URL loads the base URL, a same-site URL loads in
 * place, and anything else is handed to openBrowser before closing. Scroll deltas drive lazily
 * built animations that shrink or grow the top menu. Back handling pops extra web views stacked in
 * the container before using the main view's history. A file chooser result is passed to
 * fileUploadCallback.
 */
package com.samsung.hwmobile.acty.web;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.DeviceUtil;
import lib.hpp.base.web.JavascriptBridge;
import lib.hpp.base.web.UrlRouter;
import lib.hpp.base.web.WebChromeHandler;
import lib.hpp.base.web.WebCommCallback;
import lib.hpp.base.web.WebViewHandler;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.view.WebViewEx;

import org.json.JSONObject;

/** 하이브리드 웹뷰 화면.
 * <p>
 * 
 */
public class HybridWebComm extends WebCommActivity
implements WebCommCallback, View.OnClickListener, WebViewEx.OnScrollChangedListener {

	/** TAG */
	private final String TAG = HybridWebComm.class.getSimpleName();

	/** ContainerView */
	private RelativeLayout  webViewContainer;
	/** WebView */
	public WebViewEx webView;

	/** javascript interface */
	private JavascriptBridge jsBridge;
	/** 파일 업로드 결과 전달용 콜백 */
	public ValueCallback fileUploadCallback;

	/**
	 * javascript의 메소드를 실행시키기 위해 사용되는 메소드
	 * 
	 * @param functionName
	 *            : javascript 메소드명
	 * @return url 형태로 javascript 메소드 실행시킬 수 있도록 covert된 String
	 */
	private String callJsFunction(final String functionName) {
		// For example, "refresh" becomes "javascript:refresh()", a URL that loadUrl runs as
		// script.
		return "javascript:" + functionName + "()";
	}

	/**
	 * url 이 앱 기본 url 과 같은 scheme, host, port 인지 확인한다.
	 *
	 * @param url
	 *            : 확인할 url
	 * @return 앱 기본 url 과 같은 사이트이면 true
	 */
	private boolean isBaseSiteUrl(String url) {
		// Ports are compared as Uri returns them, so a missing port (-1) and an explicit default
		// port such as 443 count as different sites.
		Uri base = Uri.parse("" + AppConstants.getBaseUrl());
		Uri target = Uri.parse(url);
		return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getPort() == target.getPort();
	}

	/**
	 * 웹뷰를 종료하고 컨테이너에서 제거한다.
	 * 
	 * @param webview
	 *            : 제거할 웹뷰
	 */
	private void destroyWebView(WebView webview) {
		// The view is destroyed before it is detached. A null view is ignored.
		if (webview != null) {
			webview.destroy();
			if (webViewContainer != null) {
				webViewContainer.removeView(webview);
			}
		}
	}

	/**
	 * 문자열 파라미터로 javascript 메소드를 실행시키기 위한 url을 만든다.
	 * @param functionName javascript 메소드명
	 * @param arg 전달할 파라미터
	 * @return javascript url */
	public String callJsWithArg(String functionName, String arg) {
		// For example, ("show", "abc") gives "javascript:show('abc')". The argument is placed
		// between single quotes as given.
		return String.format("javascript:%s('%s')", functionName, arg);
	}
	/**
	 * JSON 파라미터로 javascript 메소드를 실행시키기 위한 url을 만든다.
	 * @param functionName javascript 메소드명
	 * @param arg 전달할 파라미터
	 * @return javascript url */
	private String callJsWithJson(String functionName, JSONObject arg) {
		// The JSONObject is inserted through its string form, inside single quotes, so the page
		// function receives it as text.
		return String.format("javascript:%s('%s')", functionName, arg);
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void bindViews() {
		webViewContainer = (RelativeLayout) findViewById(R.id.webView_container);
		webView = (WebViewEx) findViewById(R.id.webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hybridweb_comm);

		context = this;

		bindViews();

		WebChromeHandler webChromeClient = new WebChromeHandler(this, webView);

		WebViewHandler webViewClient = new WebViewHandler();
		webViewClient.setCallback(this);

		this.jsBridge = new JavascriptBridge(this, webView);
		webView.addJavascriptInterface(this.jsBridge, "HppAppInterface");
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.setDownloadListener(new DownloadHandler(this));
		
		String requestUrl ="";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			requestUrl = getIntent().getStringExtra("web_request_url");
		}
		// The router is consulted before anything loads. If it handles the URL, the activity
		// closes at once and skips all menu setup below.
		if (UrlRouter.getInstance().handleUrl(this, requestUrl)) {
			finish();
			return;
		}
		// Only URLs on the same scheme, host and port as the base URL stay in this web view.
		// Others leave the app and this screen closes.
		if(DeviceUtil.isEmpty(requestUrl)){
			webView.loadUrl ("" + AppConstants.getBaseUrl());
		} else if (isBaseSiteUrl(requestUrl)) {
			webView.loadUrl(requestUrl);
		} else {
			openBrowser(requestUrl);
			finish();
			return;
		}

		// 전체메뉴 설정
		/** 전체메뉴 레이아웃 */
		this.allMenu = (LinearLayout) findViewById(R.id.ll_all_menu);
		/** 전체메뉴 레이아웃높이 */
		this.allMenu.post(new AllMenuInitRunnable(this));
		/** 상단메뉴 레이아웃 */
		this.topMenuLayout = findViewById(R.id.fl_top_menu_layout);
		// Both init runnables are posted to their views, so they run after onCreate returns rather
		// than during it.
		this.topMenuLayout.post(new TopMenuInitRunnable(this));
		/** 상단메뉴 제목 */
		this.topTitle = (TextView) findViewById(R.id.tv_top_title);
		/** 상단메뉴 url */
		this.topAddress = (TextView) findViewById(R.id.tv_top_address);
		/** 상단메뉴 백 버튼 */
		this.topLeftButton = (ImageView) findViewById(R.id.iv_top_left_button);
		this.topLeftButton.setOnClickListener(new TopLeftClickListener(this));
		/** 전체메뉴 뒤로가기 */
		this.menuBack = (LinearLayout) findViewById(R.id.ll_menu_back);
		/** 전체메뉴 앞으로가기 */
		this.menuForward = (LinearLayout) findViewById(R.id.ll_menu_forward);

		this.menuBack.setOnClickListener(this);
		this.menuForward.setOnClickListener(this);
		/** 상단메뉴 설정 */
		this.settingMenu =findViewById(R.id.ll_setting );
		this.logoImage =findViewById(R.id.iv_logo_image );
		// The settings entry is hidden and the logo shown, whatever the page is.
		this.settingMenu.setVisibility(View.GONE);
		this.logoImage.setVisibility(View.VISIBLE);

		// The scroll listener is registered last, after allMenu and the other menu views are
		// bound, because scroll callbacks reach changeTopMenu, which uses them.
		webView.setOnScrollChangedListener(this);
	}

	/** 전체메뉴 레이아웃 */
	LinearLayout allMenu;
	/** 전체메뉴 레이아웃높이 */
	int topMenuHeight;
	/** 상단메뉴 레이아웃 */
	View topMenuLayout;
	/** 상단메뉴 제목 */
	TextView topTitle;
	/** 상단메뉴 url */
	TextView topAddress;
	/** 상단메뉴 백 버튼 */
	ImageView topLeftButton;

	/** 전체메뉴 뒤로가기 */
	private LinearLayout menuBack;
	/** 전체메뉴 앞으로가기 */
	private LinearLayout menuForward;
	/** 상단메뉴 설정 */
	private View settingMenu;
	/** 상단메뉴 로고 */
	private View logoImage;

	/** 상단메뉴 에니메이션 옵션  */
	int topMenuTranslation, topMenuMinHeight;
	private AnimatorSet hideAnimator, showAnimator, currentAnimator;
	/** 현재 context */
	Context context;
	/** 상단메뉴 애니메이션 진행 여부 */
	boolean animating = false;
	/**
	 * Enables the forward menu item only while the main web view has forward history.
	 */
	public void updateForwardButton () {
		menuForward.setEnabled (webView.canGoForward ())  ;
	}

	/** 전체메뉴 높이 애니메이션 리스너 */
	private ValueAnimator.AnimatorUpdateListener topMenuUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			int h = (int) animation.getAnimatedValue();
			allMenu.getLayoutParams().height = h;
			allMenu.requestLayout();
		}
	};

	/**
	 * Height and offset animate together over 200 ms. topMenuHeight, topMenuMinHeight and
	 * topMenuTranslation are captured when the set is built, so later changes to them are not
	 * picked up.
	 */
	private void createHideAnimation() {
		hideAnimator = new AnimatorSet();
		ValueAnimator heightAnimator = ValueAnimator.ofInt(topMenuHeight, topMenuMinHeight);
		ValueAnimator translationAnimator = ValueAnimator.ofInt(topMenuTranslation,0);
		heightAnimator.addUpdateListener(topMenuUpdateListener);
		translationAnimator.addUpdateListener(new MenuHideOffsetListener(this));

		hideAnimator.addListener(new MenuHideListener(this));
		hideAnimator.playTogether(heightAnimator, translationAnimator);
		hideAnimator.setDuration(200);
	}

	/**
	 * Mirror of the hide set: it runs from the minimum height back to topMenuHeight and from
	 * offset 0 back to topMenuTranslation.
	 */
	private void createShowAnimation() {
		showAnimator = new AnimatorSet();
		ValueAnimator heightAnimator = ValueAnimator.ofInt(topMenuMinHeight, topMenuHeight);
		ValueAnimator translationAnimator = ValueAnimator.ofInt(0, topMenuTranslation);
		heightAnimator.addUpdateListener(topMenuUpdateListener);
		translationAnimator.addUpdateListener(new MenuShowOffsetListener(this));
		showAnimator.addListener(new MenuShowListener(this));
		showAnimator.playTogether(heightAnimator, translationAnimator);
		showAnimator.setDuration(200);
	}

	/**
	 * A negative delta (content scrolled down) hides the menu and a positive one shows it. Zero
	 * does nothing. Each animator set is created on first use and reused afterwards.
	 */
	private void changeTopMenu(int deltaY) {
		AppLog.debug(TAG, "changeTopMenu - adjustment : " + deltaY);
		// Scrolls are ignored while animating is true. This method only ever sets the flag to
		// true.
		if (animating) return;
		AnimatorSet anim;
		if (deltaY < 0) {
			if (hideAnimator == null) createHideAnimation();
			anim = hideAnimator;
		} else if (deltaY > 0) {
			if (showAnimator == null) createShowAnimation();
			anim = showAnimator;
		} else {
			return;
		}
		// Avoids replaying the same direction. Two hide scrolls in a row, such as -5 then -8,
		// start the hide set once, and the second returns here.
		if (currentAnimator == anim) return;

		animating = true;
		anim.start();
		currentAnimator = anim;
	}

	@Override
	public void onBackPressed() {
		// The last child in the container is the most recently added web view. It takes back
		// presses first, going back in its own history or being destroyed and removed when it has
		// none.
		if (this.webViewContainer.getChildCount() > 1) {
			AppLog.info(TAG, "onBackPressed====remove childview");
			WebViewEx child = (WebViewEx) webViewContainer.getChildAt(webViewContainer.getChildCount() - 1);
			if (!child.canGoBack()) {
				child.destroy();
				webViewContainer.removeView(child);
				return;
			}
			child.goBack();
		} else {
			AppLog.info(TAG, "onBackPressed================no child");
			// With no extra views, the main web view's history is used, and the activity closes
			// only when that history is empty.
			if (webView.canGoBack()) {
				AppLog.info(TAG, "onBackPressed==============cangoback");
				webView.goBack();
			} else {
				AppLog.info(TAG, "onBackPressed==============finish");
				finish();
			}
			return;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_menu_back:
			onBackPressed();
			break;
		case R.id.ll_menu_forward:
			// After moving forward, the forward item's enabled state is recomputed from
			// canGoForward.
			webView.goForward ();
			updateForwardButton ();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The bridge is paused and cookie syncing stopped while the activity is in the background.
		// onResume restarts the syncing.
		if (jsBridge != null) {
			jsBridge.pause();
		}
		if (CookieSyncManager.getInstance () != null) {
			CookieSyncManager.getInstance().stopSync();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	protected void onDestroy() {

		if (jsBridge != null) {
			jsBridge.release();
		}

		if (webViewContainer != null) {
			if (webViewContainer.getChildCount() > 0) {
				// Children are visited from the last index down, so removing one does not shift
				// the indexes still to be visited.
				for (int i = webViewContainer.getChildCount() - 1; i >= 0; i--) {
					destroyWebView((WebViewEx) webViewContainer.getChildAt(i));
				}
			}
		}
		webViewContainer.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 102: // 파일 업로드 요청
				Log.w("TAG", "onActivityResult REQUEST_CODE_FILE_UPLOAD : ");
				// A successful result with no data or no URI returns without calling the callback,
				// and the callback stays set.
				if (data == null || data.getData() == null) {
					return;
				}
				// From Lollipop on, the chooser callback expects a Uri array. Before that it
				// expects a single Uri.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (fileUploadCallback != null) {
						fileUploadCallback.onReceiveValue(new Uri[] { data.getData() });
					}
				} else {
					if (fileUploadCallback != null) {
						fileUploadCallback.onReceiveValue(data.getData());
					}
				}
				break;
			default:
				return;
			}
		} else if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			case 102: // 파일 업로드 요청
				// A cancel must still send null so the page can open the chooser again, when a
				// callback is waiting.
				if (fileUploadCallback != null) {
					fileUploadCallback.onReceiveValue(null);
				}
				break;
			default:
				return;
			}
		} else {
			return;
		}
		// Reached only after a request 102 result, OK or cancelled, so each chooser callback is
		// answered once and then dropped. Other request codes leave it untouched.
		fileUploadCallback = null;
	}

	@Override
	public void onScrollChanged( int l, int t, int oldl,  int oldt) {
		// The delta is old minus new top. Scrolling from 100 to 140 gives -40 and hides the menu,
		// while 140 back to 100 gives 40 and shows it.
		changeTopMenu(oldt - t);
	}

	/**
	오버스크롤 이벤트 수신 */
	@Override
	public void onOverScrolled(int deltaX, int deltaY, boolean scrolledX, boolean scrolledY) {
	}

}
