/*
 * Shows a push message in a transparent activity laid out like a dialog. onCreate reads display
 * options (sizes, colours, button labels and flags set to "Y") through KeyboardHelper.getString,
 * and reads the message fields from a PushBundle built from the intent extras. It then shows one
 * of three things: a WebView with HTML or a URL, an image fetched over the network, or no media.
 * The other lifecycle methods pause and resume the WebView's timers with the activity and destroy
 * the WebView on exit, and a new intent replaces this screen with a fresh one.
 */
package com.tms.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notification.NotificationHelper;

import app.message.PushBundle;

import app.notification.Logger;

import compat.WebSettingsHelper;

import com.samsung.hwmobile.R;
import com.tms.sdk.view.RoundedImageView;
import com.tms.sdk.view.RoundedLinearLayout;

import dialog.ImageLoadCallback;
import dialog.LeftButtonListener;
import dialog.RightButtonListener;
import dialog.OutsideClickListener;
import dialog.NoOpClickListener;
import dialog.WebClient;
import dialog.WebChromeClientImpl;

import java.lang.reflect.InvocationTargetException;

import net.api.ApiConfig;

import image.ImageFetcher;

import parser.ResponseParser;

import prefs.KeyboardHelper;

import androidx.appcompat.app.AppCompatActivity;

public class DefaultDialog extends AppCompatActivity {
	
	public RelativeLayout viewContainer;
	public LinearLayout dialogContainer;
	public RoundedLinearLayout dialogSubContainer;
	public RelativeLayout mediaContainer;
	public TextView titleView;
	public TextView contentView;
	public Button leftButton;
	public Button rightButton;
	public WebView webView;
	public RoundedImageView imageView;
	public ProgressBar progressBar;

	

    @Override
	public final void finish() {
		super.finish();
		if ("Y".equals(KeyboardHelper.getString(getApplicationContext(), "hasTransition"))) {
			overridePendingTransition(R.anim.defaultdialog_hold, R.anim.defaultdialog_fadeout);
		}
	}

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView further down, because requesting a window feature after
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if ("Y".equals(KeyboardHelper.getString(getApplicationContext(), "hasTransition"))) {
			overridePendingTransition(R.anim.defaultdialog_fadein, R.anim.defaultdialog_hold);
		}
		
		if (getActionBar() != null) getActionBar().hide();
		if (getSupportActionBar() != null) getSupportActionBar().hide();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DITHER, WindowManager.LayoutParams.FLAG_DITHER);

		// With "showOnLockScreen" set to "Y", the window shows over the lock screen, dismisses a
		// non-secure keyguard and keeps the screen on while visible.
		if("Y".equals(KeyboardHelper.getString(getApplicationContext(), "showOnLockScreen"))) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
							WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
							WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			);
		}

		setContentView(R.layout.defaultdialog_activity);
		// Views can only be bound after setContentView, and every later step depends on these
		// fields being set.
		viewContainer  		= findViewById(R.id.dialog_relativelayout_viewContainer);
		dialogContainer 	= findViewById(R.id.dialog_linearlayout_dialogContainer);
		dialogSubContainer 	= findViewById(R.id.dialog_linearlayout_dialogSubContainer);
		mediaContainer  	= findViewById(R.id.dialog_relativelayout_mediaContainer);
		titleView 			= findViewById(R.id.dialog_textview_title);
		contentView 		= findViewById(R.id.dialog_textview_content);
		leftButton 			= findViewById(R.id.dialog_button_left);
		rightButton 		= findViewById(R.id.dialog_button_right);
		webView 			= findViewById(R.id.dialog_webView);
		imageView 			= findViewById(R.id.dialog_imageView);
		progressBar 		= findViewById(R.id.dialog_progressBar);

		final PushBundle bundle = new PushBundle(getIntent().getExtras());
		
		// Defaults apply when a setting is missing or is not decimal text; text size is in scaled
		// pixels, and 0xFF000000 is opaque black.
		titleView.setTextSize(parseInt(KeyboardHelper.getString(getApplicationContext(), "titleTextSize"), 20));
		titleView.setTextColor(parseInt(KeyboardHelper.getString(getApplicationContext(), "titleTextColor"), 0xFF000000));
		
		contentView.setTextSize(parseInt(KeyboardHelper.getString(getApplicationContext(), "contentTextSize"), 16));
		contentView.setTextColor(parseInt(KeyboardHelper.getString(getApplicationContext(), "contentTextColor"), 0xFF000000));

		// TextUtils.isEmpty treats null and "" alike, so a button with no stored label is hidden
		// and never gets a listener.
		if(TextUtils.isEmpty(KeyboardHelper.getString(getApplicationContext(), "leftButtonText"))){
			
			leftButton.setVisibility(View.GONE);
		} else {
			
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(KeyboardHelper.getString(getApplicationContext(), "leftButtonText"));
			leftButton.setTextColor(parseInt(KeyboardHelper.getString(getApplicationContext(), "leftButtonTextColor"), 0xFF000000));
			// MULTIPLY tints the button's existing background drawable with the stored colour,
			// which defaults to light grey 0xFFE0E0E0.
			leftButton.getBackground().setColorFilter(
					parseInt(KeyboardHelper.getString(getApplicationContext(), "leftButtonBackgroundColor"), 0xFFE0E0E0),
					PorterDuff.Mode.MULTIPLY);
			leftButton.setOnClickListener(new LeftButtonListener(this));
		}
		
		if(TextUtils.isEmpty(KeyboardHelper.getString(getApplicationContext(), "rightButtonText"))){
			
			rightButton.setVisibility(View.GONE);
		} else {
			
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(KeyboardHelper.getString(getApplicationContext(), "rightButtonText"));
			rightButton.setTextColor(parseInt(KeyboardHelper.getString(getApplicationContext(), "rightButtonTextColor"), 0xFF000000));
			rightButton.getBackground().setColorFilter(
					parseInt(KeyboardHelper.getString(getApplicationContext(), "rightButtonBackgroundColor"), 0xFFE0E0E0),
					PorterDuff.Mode.MULTIPLY);
			rightButton.setOnClickListener(new RightButtonListener(this));
		}
		
		// Taps on the outer container go to OutsideClickListener. Giving the dialog container its
		// own listener makes it clickable, so taps inside the dialog stop there and never reach
		// the outer listener.
		if ("Y".equals(KeyboardHelper.getString(getApplicationContext(), "isCancellable"))) {
			
			viewContainer.setOnClickListener(new OutsideClickListener(this));
			dialogContainer.setOnClickListener(new NoOpClickListener());
		} else {
			
			// With no listener, taps outside the dialog do nothing.
			viewContainer.setOnClickListener(null);
		}
		
		if ("Y".equals(KeyboardHelper.getString(getApplicationContext(), "isDimOnOutside"))) {
			
			// #20000000 is black at alpha 0x20, about 12.5% opacity, drawn on the container
			// instead of through the window's dim flag.
			viewContainer.setBackgroundColor(Color.parseColor("#20000000")); 
		} else {
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
		}
		
		if ("Y".equals(KeyboardHelper.getString(getApplicationContext(), "hasShadow"))) {
			// Raises the dialog 16 pixels on the Z axis so it casts an elevation shadow.
			dialogContainer.setTranslationZ(16);  
		}

		titleView.setText(NotificationHelper.getInstance().toStyledText(bundle.notiTitle));
		contentView.setText(NotificationHelper.getInstance().toStyledText(bundle.notiMsg));

		dialogSubContainer.setBackgroundColor(parseInt(KeyboardHelper.getString(getApplicationContext(), "backgroundColor"), 0xFFFFFFFF));
		// cornerStyle defaults to 1, which gives square corners, and 2 gives 16dp rounding; any
		// other number, such as 3, takes the last branch. The setting is parsed again for the
		// second test.
		if (1 == parseInt(KeyboardHelper.getString(getApplicationContext(), "cornerStyle"), 1)) {
			
			dialogContainer.setBackgroundResource(R.drawable.defaultdialog_shape_rectangle);
			// applyDimension converts dp to pixels for this screen's density; 0dp is 0 pixels on
			// every screen.
			dialogSubContainer.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, getApplicationContext().getResources().getDisplayMetrics());
			dialogSubContainer.invalidate();
			imageView.setCornerRadius(0.0F, 0.0F);
		} else if (2 == parseInt(KeyboardHelper.getString(getApplicationContext(), "cornerStyle"), 1)) {
			
			dialogContainer.setBackgroundResource(R.drawable.defaultdialog_shape_rounded);
			// On a screen with density 2.0, 16dp becomes 32 pixels; invalidate redraws the
			// container with the new radius.
			dialogSubContainer.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getApplicationContext().getResources().getDisplayMetrics());
			dialogSubContainer.invalidate();
			imageView.setCornerRadius(16.0F, 16.0F);
		} else {
			
			Logger.warn("unKnown CornerStyle..");
			// An unknown corner style only sets up cookies and skips the media content.
			CookieSyncManager.createInstance(this);
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
			return;
		}

		// Types "H" and "L" use the WebView with bundle.message; every other type, including null,
		// takes the image path with notiImg.
		final String type = bundle.msgType;
		if ("H".equals(type) || "L".equals(type)) {
			final String message = bundle.message;
			if (!TextUtils.isEmpty(message)) {
			
				imageView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				mediaContainer.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				webView.clearCache(true);
				webView.clearHistory();
				webView.clearFormData();
				webView.clearView();
				webView.setBackgroundColor(0x00000000);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setVerticalScrollBarEnabled(false);
				webView.getSettings().setSupportZoom(false); 
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setDisplayZoomControls(false);
				webView.getSettings().setUseWideViewPort(true); 
				webView.getSettings().setJavaScriptEnabled(false); 
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false); 
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setSupportMultipleWindows(true);
				webView.getSettings().setLoadsImagesAutomatically(true);
				webView.getSettings().setDomStorageEnabled(true);
				webView.getSettings().setGeolocationEnabled(true);
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				if (Build.VERSION.SDK_INT >= 26) {
					WebSettingsHelper.enableSafeBrowsing(webView.getSettings());
				}
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
				webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

				webView.setWebViewClient(new WebClient(this));
				webView.setWebChromeClient(new WebChromeClientImpl(this));

				// A URL is loaded directly only when the type is "L" and the message starts with
				// "http", which also covers "https". An "L" message without that prefix is
				// rendered as HTML, like type "H".
				if ("L".equals(type) && message.startsWith("http")) {
					titleView.setVisibility(View.GONE);
					contentView.setVisibility(View.GONE);
					webView.loadUrl(message);
				} else {
					// In both WebView branches the title and content views are hidden, so the web
					// content takes their place.
					titleView.setVisibility(View.GONE);
					contentView.setVisibility(View.GONE);

					// Example: "width=device-width, target-densitydpi=device-dpi" becomes
					// "width=device-width". Only that exact text, with its leading comma and
					// space, is removed; other spellings pass through unchanged.
					int targetDensityIdx = message.indexOf("target-densitydpi");
					String content = (targetDensityIdx != -1) ? message.replace(", target-densitydpi=device-dpi", "") : message;

					// The base URL is what relative links and resources in the HTML resolve
					// against.
					webView.loadDataWithBaseURL("tms://pms.example/", content, "text/html", "utf-8", null);
				}
			} else {
				
				// A web type with an empty message shows no media at all.
				imageView.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				mediaContainer.setVisibility(View.GONE);
			}
		} else {
			
			mediaContainer.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			final String uri = bundle.notiImg;
			
			if (!TextUtils.isEmpty(uri)) {
				
				imageView.setVisibility(View.VISIBLE);
				// The fetch goes through the shared request queue in ApiConfig.Holder.INSTANCE,
				// and the callback is handed this activity.
				ImageFetcher imageFetcher = new ImageFetcher(ApiConfig.Holder.INSTANCE.requestQueue, new ResponseParser());
				imageFetcher.fetch(uri, new ImageLoadCallback(this));
			} else {
				
				// With no image URI the whole media area is hidden, overriding the visible states
				// set just above.
				imageView.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
				mediaContainer.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}
		}
		
		// Cookie setup runs last, after webView is bound, because setAcceptThirdPartyCookies takes
		// that view.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	}

    @Override
	public final void onDestroy() {
		super.onDestroy();
		// The WebView is cleared and destroyed, and the field is then set to null, so no method
		// may use webView once onDestroy has run.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.clearView();
		webView.destroy();
		webView = null;
	}
	
    @Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Instead of updating this screen, finishes it and starts a new DefaultDialog carrying the
		// new intent's extras, so onCreate rebuilds everything from the new PushBundle.
		finish();
		
		Intent notiIntent = new Intent(getApplicationContext(), DefaultDialog.class );
		notiIntent.putExtras(intent);
		startActivity(notiIntent);
	}
	
    @Override
	public final void onPause() {
		super.onPause();
		// pauseTimers acts on every WebView in the process, not only this one; onResume undoes it
		// with resumeTimers.
		webView.pauseTimers();
	}

    @Override
	public final void onResume() {
		super.onResume();

		try {
			// onResume is looked up by reflection at run time; if the lookup or call fails, the
			// stack trace is printed and resumeTimers still runs.
			WebView.class.getMethod("onResume").invoke(webView);
		} catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			e.printStackTrace();
		}

		webView.resumeTimers();
	}

	// Parses a stored integer setting, falling back to the default when it is missing or malformed.
	private static int parseInt(String value, int defaultValue) {
		// Integer.parseInt accepts only signed decimal text, so a colour must be stored as, for
		// example, "-16777216" for 0xFF000000; "#000000", "0xFF000000" or null throw and yield the
		// default.
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
