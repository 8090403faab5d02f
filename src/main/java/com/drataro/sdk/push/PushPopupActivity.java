/*
 * Shows a push message as a popup activity that can appear over the lock screen. onCreate loads
 * PopupConfig, takes 80% of the shorter screen side as the popup width, registers a receiver for
 * "receiver_popup_change", then calls showPopup. showPopup turns the intent extras into a
 * PushMessage and builds one of two things: an XML-layout popup whose views are found through
 * PopupConfig, or a popup built in code from a top bar, a body and a bottom row of buttons.
 * Message types "H" and "L" get a WebView body; every other type gets a text body. onNewIntent
 * replaces the content of the running activity, and each show resets remainingTime and schedules a
 * one-second timer task. The package-visible fields (config, webView, textView, pushMessage,
 * timer, remainingTime) are shared with the listener and task objects that receive this activity.
 */
package com.drataro.sdk.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Timer;

import vendor.push.sdk.PushCallback;
import lib.push.core.bean.PushMessage;
import app.notification.Logger;
import vendor.push.sdk.common.util.OsVersionChecker;
import vendor.push.sdk.common.util.PopupConfig;
import vendor.push.sdk.common.util.PreferenceStore;
import app.notification.StringUtils;

/**
 * 푸시 메세지 팝업창 액티비티
 * <p>
 * 푸시 메세지 설정에 따라서 TEXT 팝업, RICH 팝업이 생성된다.
 * 팝업 설정은 xml 등의 리소스 설정에 따른다.
 * </p>
 */
public class PushPopupActivity extends Activity implements PushCallback {
	/**
	 * LayoutInflater 클래스
	 */
	private LayoutInflater inflater = null;
	/**
	 * Context 클래스
	 */
	private Context context = null;
	/**
	 * PopupConfig 클래스를 이용한 푸시 메세지 팝업창의 각종 설정변수 관리
	 */
	PopupConfig config = null;
	/**
	 * 팝업창의 각 버튼들의 이름을 배열 변수로 관리
	 */
	private String[] buttonTexts = null;
	/**
	 * 팝업창의 각 버튼을 배열의 형태로 관리
	 */
	private int[] buttonResIds = null;
	/**
	 * 팝업 설정에서 텍스트 버튼의 개수 변수 관리
	 */
	private int textButtonCount = 0;
	/**
	 * 팝업 설정에서 리치 버튼의 개수 변수 관리
	 */
	private int richButtonCount = 0;
	/**
	 * 팝업창 너비 조정용 변수
	 */
	private int popupWidth = 0;
	/**
	 * 팝업창의 설정된 표시시간
	 */
	int showingTime = 0;
	
	private final static String LOG_TAG = "pms:";

	/**
	 * wrap_content 변수
	 */
	private final static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * math_parent 변수
	 */
	private final static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	/**
	 * layoutParams 변수
	 */
	private LinearLayout.LayoutParams layoutParams = null;
	/**
	 * 웹 화면을 노출하기 위한 웹뷰 변수
	 */
	WebView webView = null;
	/**
	 * 텍스트 푸시 메세지 화면 출력용 Text화면
	 */
	TextView textView = null;
	/**
	 * 각 메시지별로 발송된 푸시 메세지 정보
	 */
	PushMessage pushMessage = null;

	// dismiss용 타이머
	/**
	 * 팝업창 자동 close용 타이머
	 */
	Timer timer = null;
	/**
	 * 팝업창 남은 시간
	 */
	int remainingTime = 0;
	/**
	 * 팝업 최상위 Layout 상위 View 변수
	 */
	private RelativeLayout root = null;
	/**
	 * 현재 Activity
	 */
	private static Activity currentActivity;
	
	/**
	 * The receiver gets this activity. It is registered in onCreate and unregistered in onDestroy,
	 * so those two calls must stay paired.
	 */
	BroadcastReceiver popupChangeReceiver = new PopupChangeReceiver(this);
	
	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView at the end of onCreate, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = this;
		this.config = new PopupConfig();
		this.config.init(context);
		// The loaded values map backs every containsKey check below, so it must be filled before
		// any popup is built.
		this.config.values = this.config.loadValues();
		
		// Each new popup instance overwrites this static field.
		this.currentActivity = this;
		
		// init runs a second time, again with this activity as its context.
		this.config.init(this.currentActivity);
		
		int[] screenSize = OsVersionChecker.getScreenSize(this);
		// Uses the shorter side, e.g. 1080x1920 gives 1080, so popupWidth is round(1080 * 0.80) =
		// 864.
		int width = screenSize[0] < screenSize[1] ? screenSize[0] : screenSize[1];
		popupWidth =  (int) Math.round(width * 0.80);
		
		root = new RelativeLayout(this);
		root.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
		root.setGravity(Gravity.CENTER);
		root.setPadding(50, 50, 50, 50);
		
		timer = new Timer();
		
		// If the preference is empty, showingTime stays 0.
		if (!StringUtils.isEmpty(PreferenceStore.getString(context, "push_popup_showing_time"))) {
			showingTime = Integer.valueOf(PreferenceStore.getString(context, "push_popup_showing_time"));
		}
		
		context.registerReceiver(popupChangeReceiver, new IntentFilter("receiver_popup_change"));
		
		// showPopup fills root before root becomes the content view.
		showPopup(getIntent());
		setContentView(root);
	}
	
	/**
	 * Builds a centred caption in the configured text colour and size. It is used only for buttons
	 * drawn from a background resource.
	 */
	private View createLabel(String labelText) {
		TextView textView = new TextView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setText(labelText);
		textView.setTextColor(Color.parseColor(config.getTextColor()));
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(10, 10, 10, 10);
		textView.setTextSize(config.getTextSize());
		return textView;
	}
	
	private View createButton(String btText, int btIndex, int btMax) {
		LinearLayout bt = new LinearLayout(context);
		// With exactly two buttons, each gets zero width and weight 50, so they split the row
		// evenly. Otherwise each gets a fixed width of half the popup, e.g. 864 / 2 = 432 px. This
		// reassigns the shared layoutParams field.
		if (btMax == 2) {
			layoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
			layoutParams.weight = 50;            // 두개로 되어있을때 사용. 한개이면 적용되지 않음.
		} else {
			layoutParams = new LinearLayout.LayoutParams(popupWidth/2, WRAP_CONTENT);
		}
		layoutParams.setMargins(15, 15, 15, 15);
		bt.setLayoutParams(layoutParams);
		
		View button = null;
		// When button resources are configured, the LinearLayout itself is the clickable button,
		// using buttonResIds[btIndex] as its background. Otherwise a platform Button is placed
		// inside it.
		if (config.values.containsKey("bottom_btn_res_id")) {
			bt.setBackgroundResource(buttonResIds[btIndex]);
			if (config.hasBottomText()) {
				bt.addView(createLabel(btText));
			}
			button = bt;
		} else {
			button = new Button(context);
			((Button)button).setText(btText);
			bt.addView(button, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		}
		
		// Rich and text messages get different listeners. Each listener receives the button's
		// index, which tells it which button was pressed.
		if ("H".equals(pushMessage.messageType) || "L".equals(pushMessage.messageType)) {
			button.setOnClickListener(new RichButtonClickListenerHigh(this, btIndex));
		} else {
			button.setOnClickListener(new TextButtonClickListenerHigh(this, btIndex));
		}
		// The wrapper LinearLayout is returned on both paths, which is what createBottomBar casts
		// it to.
		return bt;
	}
	
	private View createBottomBar() {
		LinearLayout layout = new LinearLayout(context);
		layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		
		if (config.values.containsKey("bottom_Background_color")) {
			layout.setBackgroundColor(Color.parseColor(config.getBottomBackgroundColor()));
		} else if (config.values.containsKey("bottom_Background_res_id")) {
			layout.setBackgroundResource(config.getBottomBackgroundResId());
		}
		
		int buttonSize = 0;
		// The button count follows the message type. buttonTexts, and buttonResIds when used, must
		// hold at least that many entries. A count of 0 leaves an empty bar.
		if ("H".equals(pushMessage.messageType) || "L".equals(pushMessage.messageType)) {
			buttonSize = richButtonCount;
		} else {
			buttonSize = textButtonCount;
		}
		
		LinearLayout[] buttons = new LinearLayout[buttonSize];
		if (buttonSize != 0) {
			for (int i = 0; i < buttonSize; i++) {
				buttons[i] = (LinearLayout) createButton(buttonTexts[i], i, buttonSize);
				layout.addView(buttons[i]);
			}
		}
		return layout;
	}
	
	private View createTopBar() {
		LinearLayout layout = new LinearLayout(context);
		layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(layoutParams);
		layout.setPadding(15, 15, 15, 15);
		
		// The colour setting takes precedence over a background resource. The content and popup
		// backgrounds follow the same rule.
		if (config.values.containsKey("top_background_color")) {
			layout.setBackgroundColor(Color.parseColor(config.getTopBackgroundColor()));
		} else if (config.values.containsKey("top_background_res_id")) {
			layout.setBackgroundResource(config.getTopBackgroundResId());
		}
		// The view inside gets its own params object, separate from the one given to the bar
		// itself.
		layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		
		View topView = null;
		// Only "text" and "image" add a view. Any other top type returns the bar with its
		// background alone.
		if ("text".equals(config.getTopType())) {
			topView = new TextView(context);
			
			((TextView) topView).setLayoutParams(layoutParams);
			((TextView) topView).setGravity(Gravity.CENTER);
			((TextView) topView).setTextColor(Color.parseColor(config.getTopTextColor()));
			((TextView) topView).setTextSize(config.getTopTextSize());
			((TextView) topView).setText(config.getTopText());
		} else if ("image".equals(config.getTopType())) {
			topView = new ImageView(context);
			((ImageView) topView).setLayoutParams(layoutParams);
			((ImageView) topView).setScaleType(ImageView.ScaleType.FIT_CENTER);
			((ImageView) topView).setImageResource(config.getTopImageResId());
		} else {
			return layout;
		}
		layout.addView(topView);
		return layout;
	}
	
	private View createTextPopup(String text) {
		Logger.debug("getTextPopup");
		LinearLayout layout = new LinearLayout(context);
		layoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
		layoutParams.weight = 1;
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		
		if (config.values.containsKey("content_background_color")) {
			layout.setBackgroundColor(Color.parseColor(config.getContentBackgroundColor()));
		} else if (config.values.containsKey("content_background_res_id")) {
			layout.setBackgroundResource(config.getContentBackgroundResId());
		}
		// The message text is placed between the optional top bar and the bottom buttons, in
		// vertical order.
		layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams.setMargins(15, 15, 15, 15);
		textView = new TextView(context);
		textView.setLayoutParams(layoutParams);
		textView.setTextColor(Color.parseColor(config.getContentTextColor()));
		textView.setTextSize(config.getContentTextSize());
		textView.setText(text);
		
		if (config.hasTopBar()) {
			layout.addView(createTopBar());
		}
		layout.addView(textView);
		layout.addView(createBottomBar());
		return layout;
	}
	
	private View createRichPopup(String data) {
		Logger.debug("getRichPopup");
		layoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
		layoutParams.weight = 1;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		layout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		if (config.values.containsKey("content_background_color")) {
			layout.setBackgroundColor(Color.parseColor(config.getContentBackgroundColor()));
		} else if (config.values.containsKey("content_background_res_id")) {
			layout.setBackgroundResource(config.getContentBackgroundResId());
		}
		
		// The WebView and the progress bar share one params object with weight 1, so they split
		// the remaining height.
		layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
		layoutParams.weight = 1;
		webView = new WebView(context);
		webView.setLayoutParams(layoutParams);
		
		// A horizontal progress bar starts at 50 and is handed to the chrome client through
		// configureWebView.
		ProgressBar w = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		w.setProgress(50);
		w.setLayoutParams(layoutParams);
		
		// The WebView is configured and its load started before it is added to the layout. Top
		// bar, WebView, progress bar and buttons are then stacked in that order.
		configureWebView(w, data);

		if (config.hasTopBar()) {
			layout.addView(createTopBar());
		}
		layout.addView(webView);
		layout.addView(w);
		layout.addView(createBottomBar());
		return layout;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView(ProgressBar w, String data) {
		// Cache, history and form data are cleared, so each popup starts from a fresh WebView
		// state.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		
		webView.setBackgroundColor(android.R.style.Theme_Translucent);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		
		WebSettings webSettings = webView.getSettings();
		// Pages may run JavaScript, open windows, use DOM storage and request geolocation. Wide
		// viewport with overview mode fits the page to the view width.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Disable the default browser cache
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		// The page-loading client and the chrome client receive this activity, and the chrome
		// client also receives the progress bar.
		webView.setWebViewClient(new PopupWebViewClient(this));
		
		webView.setWebChromeClient(new PopupChromeClient(this, w));

		JsBridge js = new JsBridge(context);
		// Page scripts reach the JsBridge object under the name "pms".
		webView.addJavascriptInterface(js, "pms");

		// When called on the UI thread, as here from onCreate or onNewIntent, runOnUiThread runs
		// the load task at once.
		runOnUiThread(new LoadContentTask(this, data));

		webView.setOnTouchListener(new PopupTouchListener(this));
	}
	
	/**
	 * Above API 16, removes the exact text ", target-densitydpi=device-dpi". For example,
	 * "width=device-width, target-densitydpi=device-dpi" becomes "width=device-width". Other
	 * spellings are returned unchanged.
	 */
	final String stripTargetDensity(String pushContent) {
		if (Build.VERSION.SDK_INT > 16 && pushContent.indexOf("target-densitydpi") != -1) {
			return pushContent.replace(", target-densitydpi=device-dpi", "");
		} else {
			return pushContent;
		}
	}
	
	public void showPopup(Intent intent) {
		
		// Every show rebuilds pushMessage from the new intent's extras, so the builders below read
		// the current message.
		pushMessage = new PushMessage(intent.getExtras());
		Logger.debug("" + pushMessage);
		
		View content = null;
		// The push id is applied to the config before isXmlPopup and the layout getters are
		// consulted.
		config.applyPushId(pushMessage.pushId);
		if (config.isXmlPopup()) {
			if ("H".equals(pushMessage.messageType) || "L".equals(pushMessage.messageType)) {
				content = inflater.inflate(config.getRichXmlLayoutId(), null);
				bindXmlRichContent(content, pushMessage.richContent);
			} else {
				content = inflater.inflate(config.getTextXmlLayoutId(), null);
				bindXmlTextContent(content, pushMessage.textContent);
			}
		} else {
			// Only the code-built path refreshes the button counts, texts and resources that
			// createBottomBar and createButton read.
			loadConfig();
			
			layoutParams = new LinearLayout.LayoutParams(popupWidth, WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			LinearLayout layout = new LinearLayout(context);
			content = layout;
			layout.setLayoutParams(layoutParams);
			
			layout.setOrientation(LinearLayout.VERTICAL);
			if (config.values.containsKey("popup_background_color")) {
				layout.setBackgroundColor(Color.parseColor(config.getPopupBackgroundColor()));
			} else if (config.values.containsKey("popup_background_res_id")) {
				layout.setBackgroundResource(config.getPopupBackgroundResId());
			}
			
			if ("H".equals(pushMessage.messageType) || "L".equals(pushMessage.messageType)) {
				layout.addView(createRichPopup(pushMessage.richContent));
			} else {
				layout.addView(createTextPopup(pushMessage.textContent));
			}
		}
		// Earlier content is removed, so after onNewIntent only the newest message is shown.
		root.removeAllViews();
		root.addView(content);
		
		// 화면표시시간 체크.
		remainingTime = showingTime;
		timer.schedule(new PopupTimerTask(this), 0, 1000);
	}
	
	private void bindXmlTextContent(View contentView, String text) {
		Logger.debug("getXMLTextPopup");
		// The text view is looked up through config by an id and a view name.
		textView = (TextView) this.config.findView(contentView, 1, "ContentTextView");
		textView.setText(text);
		
		String[] btnResNames = config.getTextButtonResNames();
		String[] btnViewNames = config.getTextButtonViewNames();
		// Resource names and view names are paired by index, so the view-name array must be at
		// least as long. Each button receives its index.
		for (int i = 0; i < btnResNames.length; i++) {
			View button = this.config.findView(contentView, this.config.getResId(btnResNames[i]), btnViewNames[i]);
			button.setOnClickListener(new TextButtonClickListener(this, i));
		}
	}
	
	private void bindXmlRichContent(View contentView, String data) {
		Logger.debug("getXMLRichPopup");
		// The progress bar and WebView come from the inflated layout, then get the same WebView
		// setup as the code-built popup.
		ProgressBar w = (ProgressBar) this.config.findView(contentView, 4, "ContentProgressBar");
		webView = (WebView) this.config.findView(contentView, 3, "ContentWebView");
		
		configureWebView(w, data);
		
		String[] btnResNames = config.getRichButtonResNames();
		String[] btnViewNames = config.getRichButtonViewNames();
		// Same pairing as the text layout, but the buttons get rich-message listeners.
		for (int i = 0; i < btnResNames.length; i++) {
			View button = this.config.findView(contentView, this.config.getResId(btnResNames[i]), btnViewNames[i]);
			button.setOnClickListener(new RichButtonClickListener(this, i));
		}
	}
	
	/**
	 * Copies the button counts, resource ids and captions from config into fields for the
	 * bottom-bar builders.
	 */
	private void loadConfig() {
		textButtonCount = config.getTextButtonCount();
		richButtonCount = config.getRichButtonCount();
		buttonResIds = config.getButtonResIds();
		buttonTexts = config.getButtonTexts();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A WebView exists only if a rich popup was shown. Loading empty data blanks its page.
		if (webView != null) {
			webView.loadData("", "Text/html", "UTF8");
		}
		context.unregisterReceiver(popupChangeReceiver);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses the running activity and replaces its popup with the new message.
		showPopup(intent);
	}
	
	@Override
	protected void onResume() {

		// 웹뷰의 onResume 을 리플렉션으로 호출, 실패 시 무시
		try {
			// WebView.onResume is looked up by reflection. Any exception is ignored so the
			// activity still resumes, and resumeTimers is then skipped.
			Method method = WebView.class.getMethod("onResume", new Class[]{});

			method.invoke(webView, (Object[]) null);
			webView.resumeTimers();

		} catch (Exception e) {
		}

		super.onResume();
		// A zero transition suppresses the resume animation.
		overridePendingTransition(0, 0);
	}
	
}
