/*
 * A WebView that configures its settings as it is built and adds app-level hooks around the
 * platform callbacks. As a ScrollableRectProvider, it reports a rectangle set by callers, shifted
 * by its own position and the last vertical scroll. onMeasure compares height specs with the
 * largest height seen so far to report the soft keyboard as shown or hidden. onScrollChanged and
 * onOverScrolled forward events to an optional listener, and a long press on content with hit-test
 * extra data opens a context menu dialog.
 */
package com.samsung.hwmobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import lib.hpp.base.dialog.WebViewContextMenuDialog;
import lib.hpp.base.util.AppLog;

@SuppressLint({"NewApi"})
public class WebViewEx extends WebView implements ScrollableRectHolder.ScrollableRectProvider {
  public static interface OnScrollChangedListener {
    void onOverScrolled(int param1Int1, int param1Int2, boolean param1Boolean1, boolean param1Boolean2);
    
    void onScrollChanged(int param1Int1, int param1Int2, int param1Int3, int param1Int4);
  }
  
  private final String TAG = WebViewEx.class.getName();
  
  private boolean disallowInterceptTouchEvent = false;
  
  // Height seen at the last scroll check; a difference marks a scroll caused by a resize.
  private int lastMeasuredHeight = 0;
  
  // Last vertical scroll offset passed on, subtracted in getYPosition.
  private int lastScrollY = 0;
  
  // Largest height spec seen while the view grew; the baseline for the keyboard test. Starts at 0.
  private int maxHeight;
  
  private Context menuContext;
  
  private OnScrollChangedListener scrollListener = null;
  
  // One-shot flag: while set, the next scroll change is not forwarded and the flag is cleared.
  private boolean scrollLocked = false;
  
  private boolean scrollableEnabled = true;
  
  private int scrollableRectHeight = 0;
  
  private int scrollableRectWidth = 0;
  
  private int scrollableRectXPosition = 0;
  
  private int scrollableRectYPosition = 0;
  
  private OnSoftKeyboardListener softKeyboardListener;
  
  public WebViewEx(Context paramContext) {
    super(paramContext);
    initSettings(paramContext);
  }
  
  public WebViewEx(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    initSettings(paramContext);
  }
  
  public WebViewEx(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    initSettings(paramContext);
  }
  
  private void initSettings(Context paramContext) {
    setContextEx(paramContext);
    WebSettings webSettings = getSettings();
    // Appends ";APP" to the platform's own user agent string.
    webSettings.setUserAgentString((new StringBuffer(webSettings.getUserAgentString())).append(";APP").toString());
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setSupportZoom(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setNeedInitialFocus(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    webSettings.setDatabaseEnabled(true);
    // -1 is LOAD_DEFAULT, the normal cache policy.
    webSettings.setCacheMode(-1);
    webSettings.setGeolocationEnabled(true);
    webSettings.setGeolocationDatabasePath(paramContext.getFilesDir().getPath());
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    if (Build.VERSION.SDK_INT >= 21)
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); 
    // Fixed at 100 so the system font-size setting does not scale page text.
    if (Build.VERSION.SDK_INT > 14)
      webSettings.setTextZoom(100); 
    // Layer type 2 is hardware on API 20 and above; type 1, software, is used on older releases.
    if (Build.VERSION.SDK_INT > 19) {
      setLayerType(2, null);
    } else {
      setLayerType(1, null);
    } 
    setHorizontalScrollBarEnabled(true);
    setHorizontalScrollbarOverlay(true);
    setVerticalScrollBarEnabled(true);
    setVerticalScrollbarOverlay(true);
    setScrollbarFadingEnabled(true);
    // Any exception from the cookie settings is logged and construction goes on.
    if (Build.VERSION.SDK_INT >= 21)
      try {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
      } catch (Exception exception) {
        AppLog.logException(exception);
      }  
    // Remote debugging of web contents is switched on only when the app carries the debuggable
    // flag.
    if (Build.VERSION.SDK_INT >= 19 && (paramContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
      WebView.setWebContentsDebuggingEnabled(true); 
  }
  
  public int getRectHeight() {
    // When the rectangle is disabled, all four getters report 0.
    return !this.scrollableEnabled ? 0 : this.scrollableRectHeight;
  }
  
  public int getRectWidth() {
    return !this.scrollableEnabled ? 0 : this.scrollableRectWidth;
  }
  
  public int getXPosition() {
    return !this.scrollableEnabled ? 0 : (getLeft() + this.scrollableRectXPosition);
  }
  
  public int getYPosition() {
    // For example, top 100, rectangle offset 300 and scroll 120 give a screen position of 280.
    return !this.scrollableEnabled ? 0 : (getTop() + this.scrollableRectYPosition - this.lastScrollY);
  }
  
  protected void onCreateContextMenu(ContextMenu paramContextMenu) {
    super.onCreateContextMenu(paramContextMenu);
    WebView.HitTestResult hitTestResult = getHitTestResult();
    // Starts empty so that a null hit-test result, or a null or blank extra, opens no dialog.
    String str = "";
    if (hitTestResult != null)
      str = hitTestResult.getExtra(); 
    if (str != null && str.trim().length() > 0)
      (new WebViewContextMenuDialog(this.menuContext, this, hitTestResult.getExtra())).show(); 
  }
  
  protected void onMeasure(int paramInt1, int paramInt2) {
    // getMeasuredHeight() here is still the result of the previous pass, since super.onMeasure
    // runs last; before the first pass it is 0.
    if (this.lastMeasuredHeight == 0)
      this.lastMeasuredHeight = getMeasuredHeight(); 
    if (this.softKeyboardListener != null) {
      int size = View.MeasureSpec.getSize(paramInt2);
      // Growing toward the new size records it as the full height and counts as the keyboard being
      // hidden.
      if (getMeasuredHeight() < size) {
        this.maxHeight = size;
        this.softKeyboardListener.onSoftKeyboardHidden();
        super.onMeasure(paramInt1, paramInt2);
        return;
      } 
      // A height below 75% of the full height is taken as the soft keyboard being shown.
      if (this.maxHeight * 0.75D > size) {
        this.softKeyboardListener.onSoftKeyboardShown();
      } else {
        this.softKeyboardListener.onSoftKeyboardHidden();
      } 
    } 
    super.onMeasure(paramInt1, paramInt2);
  }
  
  protected void onOverScrolled(int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2) {
    if (this.scrollListener != null)
      this.scrollListener.onOverScrolled(paramInt1, paramInt2, paramBoolean1, paramBoolean2); 
    super.onOverScrolled(paramInt1, paramInt2, paramBoolean1, paramBoolean2);
  }
  
  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    // A changed measured height means this scroll came from a resize: the new height is recorded,
    // and neither the listener nor lastScrollY is updated.
    if (this.lastMeasuredHeight != getMeasuredHeight()) {
      this.lastMeasuredHeight = getMeasuredHeight();
    } else {
      if (this.scrollListener != null) {
        // The lock is used up by one scroll event, and only while a listener is set.
        if (!this.scrollLocked) {
          this.scrollListener.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        } else {
          this.scrollLocked = false;
        } 
      } 
      this.lastScrollY = paramInt2;
    } 
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    // Sends the flag to the parent on every touch event, so a true value keeps ancestors from
    // taking over the gesture.
    requestDisallowInterceptTouchEvent(this.disallowInterceptTouchEvent);
    return super.onTouchEvent(paramMotionEvent);
  }
  
  public void setContextEx(Context paramContext) {
    this.menuContext = paramContext;
  }
  
  public void setOnScrollChangedListener(OnScrollChangedListener paramOnScrollChangedListener) {
    this.scrollListener = paramOnScrollChangedListener;
  }
  
  public final void setOnSoftKeyboardListener(OnSoftKeyboardListener paramOnSoftKeyboardListener) {
    this.softKeyboardListener = paramOnSoftKeyboardListener;
  }
  
  public void setScrollLock(boolean paramBoolean) {
    // Suppresses just the next forwarded scroll change.
    this.scrollLocked = paramBoolean;
  }
  
  public void setScrollableEnabled(boolean paramBoolean) {
    this.scrollableEnabled = paramBoolean;
  }
  
  public void setScrollableRectHeight(int paramInt) {
    this.scrollableRectHeight = paramInt;
  }
  
  public void setScrollableRectWidth(int paramInt) {
    this.scrollableRectWidth = paramInt;
  }
  
  public void setScrollableRectXPosition(int paramInt) {
    this.scrollableRectXPosition = paramInt;
  }
  
  public void setScrollableRectYPosition(int paramInt) {
    this.scrollableRectYPosition = paramInt;
  }
  
  public void setmDisallowInterceptTouchEvent(boolean paramBoolean) {
    this.disallowInterceptTouchEvent = paramBoolean;
  }
  
  public static interface OnSoftKeyboardListener {
    void onSoftKeyboardShown();
    
    void onSoftKeyboardHidden();
  }
}
