/*
 * Shows a web page in a full-screen activity whose top header is picked per launch: hidden, a
 * fixed bar that slides away as the page scrolls, or a title that fades in once the page scrolls
 * past a threshold. The static start methods first offer the URL to UrlRouter and, if it is not
 * handled there, pass the URL and header type as intent extras. onCreate reads those extras,
 * builds the views and title animators, adds a useAppTitle query value to the URL and loads it.
 * The web view reports scrolls to onScrollChanged2, which drives either the menu slide or the
 * title fade. Page scripts call back through the WebCommCallback methods to open outside windows,
 * return login or logout results, or store data. Back presses walk web history and the stacked
 * popup web views before the activity finishes.
 */
package com.samsung.hwmobile.acty.web;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.BaseActivity;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.UserSession;
import com.samsung.hwmobile.push.receiver.PushDispatcher;
import com.samsung.hwmobile.view.WebViewEx;

import app.shared.lib.config.AppConstants;
import app.shared.lib.net.listener.ResponseListener;
import app.shared.lib.net.model.Response;
import app.shared.lib.session.SessionCleaner;
import app.shared.lib.util.AppLog;
import app.shared.lib.util.DialogUtil;
import app.shared.lib.web.JavascriptBridge;
import app.shared.lib.web.UrlRouter;
import app.shared.lib.web.WebChromeHandler;
import app.shared.lib.web.WebCommCallback;
import app.shared.lib.web.WebViewHandler;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 웹뷰 액티비티
 */
public class HybridWeb extends BaseActivity
        implements WebCommCallback, View.OnClickListener, ResponseListener, com.samsung.hwmobile.view.WebViewEx.OnScrollChangedListener, PushDispatcher.Listener
    {
    private final String TAG = "HybridWeb";
    /**
     * Resolved once when the class loads, from application-wide resources, so the HppApplication
     * instance must exist before this class is first used. In BRIDGE mode the title appears only
     * after the page scrolls past this many pixels.
     */
    private static final int scrollThreshold = (int)com.samsung.hwmobile.common.HppApplication.getInstance().getResources().getDimension(R.dimen.length_55);

    /**
     * 전체메뉴 액션 메뉴(하단메뉴)의 대한 Ref
     */
    LinearLayout allMenuButton;
    /**
     * Webview의 이전화면 이동 버튼
     */
    private LinearLayout menuBack;
    /**
     * Webview의 다음화면 이동 버튼
     */
    private LinearLayout menuForward;
    /**
     * 전체메뉴 열기 시도 플래그
     */
    private boolean openAllMenuOnLoad = false;
    /**
     * 화면에 표시할 Webview 헤더 종류(NONE / FIXED / BRIDGE)
     */
    HeaderType headerType = HeaderType.BRIDGE;
    /**
     * 헤더의 뒤로가기 버튼에 대한 Ref
     */
    ImageView topLeftButton;
    /**
     * (FIXED) 뷰 Title 에 대한 Ref
     */
    TextView topTitle;
    /**
     * (FIXED) URL 표시를 위한 Ref
     */
    TextView topAddress;
    /**
     * 뷰 Title 에 대한 Ref
     */
    TextView bridgeTitle;
    /**
     * Holds the main web view as its first child, plus any popup web views added later.
     * onBackPressed and onDestroy treat the children as a stack whose last child is the topmost.
     */
    private RelativeLayout webViewContainer;
    /**
     * WebView 에 대한 Ref
     */
    public WebViewEx webView;
    /**
     * Exposed to page scripts under the name "HppAppInterface". It is paused in onPause and
     * destroyed in onDestroy.
     */
    private JavascriptBridge jsBridge;
    // 업로드 파일 콜백
    public ValueCallback fileUploadCallback;
    /**
     * Set in onCreate and used as the owner of the confirm dialogs in onActivityResult.
     */
    Context activityContext;
    /**
     * Holds the last JSON string kept by ipClctCallAk. It starts empty rather than null.
     */
    private String pendingClctData = "";
    ImageView bridgeTitleImage;
    int menuPadding;
    /**
     * menuHiddenY, menuShownY and menuPadding are copied into the int animators when a menu
     * animator is first built. A later change to them does not reach an animator that already
     * exists.
     */
    int menuHiddenY;
    int menuShownY;
    FrameLayout topMenuLayout;
    private AnimatorSet showTitleAnimator;
    private AnimatorSet hideTitleAnimator;

    private AnimatorSet hideMenuAnimator;
    private AnimatorSet showMenuAnimator;
    /**
     * The menu animator started last. adjustTopMenu compares against it, so repeated scrolls in
     * the same direction do not restart the same slide.
     */
    private AnimatorSet currentMenuAnimator;

    /**
     * Scroll steps smaller than this, in pixels, never move the fixed menu. onOverScrolled2 passes
     * exactly this value so its request always clears the check.
     */
    public static final int MIN_SCROLL_DELTA = 20;
    /**
     * Guards the swap between the text title and the title image in setBridgeTitleVisible.
     */
    private Object lock = new Object();
    /**
     * Read from the launch extra that the WithFlag start methods set; defaults to false.
     */
    private boolean needMainActivityInvokeOnFinish = false;
    // 상단 메뉴 애니메이션 진행 중
    boolean menuAnimating = false;
    /**
     * One position listener is shared by both the show and hide menu animators.
     */
    private ValueAnimator.AnimatorUpdateListener menuUpdateListener;

    /**
     * Travels as a Serializable intent extra under "web_view_header_type". onCreate falls back to
     * BRIDGE when the extra is missing.
     */
    public enum HeaderType {
        /**
         * 헤더 미표시
         */
        NONE,
        /**
         * 스크롤 방향에 따라 상단 메뉴를 숨기거나 표시하는 형태
         */
        FIXED,
        /**
         * 스크롤 위치에 따라 헤더 타이틀을 표시하거나 숨기는 형태
         */
        BRIDGE
    }

    /**
     * Built here, before onCreate, so the listener already exists when the menu animators are
     * created lazily.
     */
    public HybridWeb() {
        this.menuUpdateListener = new MenuPositionUpdateListener(this);
    }

    /**
     * Receives the vertical offsets t and oldt from onScrollChanged2. For example, with a
     * threshold of 150 px and the title visible, a move from 100 to 40 is below the threshold and
     * upward (delta -60), so the title hides. With the title hidden, a move from 200 to 260 is
     * past the threshold and downward, so it shows. A null bridgeTitle, as in NONE or FIXED mode,
     * makes this a no-op.
     */
    private void changeBridgeHeaderTitle(int scrollX, int oldscrollX) {
        // BRIDGE 일경우 스크롤 방향과 위치에 따라 headerTitle 표시/숨김
        if (bridgeTitle != null) {
            if (bridgeTitle.getVisibility() == View.VISIBLE) {
                if (scrollX < scrollThreshold) {
                    if ((scrollX - oldscrollX) < 0) {
                        AppLog.debug("HybridWeb", "changeBridgeHeaderTitle : up scroll");
                        // At the very top, any running fade is cancelled before the hide starts.
                        if (scrollX == 0) {
                            cancelTitleAnimations();
                        }
                        hideBridgeTitle();
                    }
                }
            } else {
                // Uses a strict comparison, so a title hidden at exactly the threshold stays
                // hidden until the page scrolls further.
                if (scrollX > scrollThreshold) {
                    if ((scrollX - oldscrollX) > 0) {
                        AppLog.debug("HybridWeb", "changeBridgeHeaderTitle : down scroll");
                        showBridgeTitle();
                    }
                }
            }

        }
    }

    /**
     * Shows either the text title or the image, never both, so the header always has exactly one
     * of them visible.
     */
    private void setBridgeTitleVisible(boolean visible) {
        synchronized (lock) {
            if (visible) {
                bridgeTitleImage.setVisibility(View.GONE);
                bridgeTitle.setVisibility(View.VISIBLE);
            } else {
                bridgeTitleImage.setVisibility(View.VISIBLE);
                bridgeTitle.setVisibility(View.GONE);
            }
        }
    }

    public static void startBridgeForResult(Activity from, String url, int requestCode) {
        startBridgeForResultWithFlag(from, url, requestCode, false);
    }
    /**
     * Does nothing for a null activity. When UrlRouter handles the URL, no activity starts and no
     * result will come back for requestCode.
     */
    public static void startBridgeForResultWithFlag(Activity from, String url, int requestCode, boolean needMainActivityInvoke) {
        if (from == null) {
            return;
        }
        if (UrlRouter.getInstance().route(from, url)) {
            return;
        }
        Intent intent = new Intent(from, HybridWeb.class);
        intent.putExtra("web_request_url", url);
        // The enum is stored as a Serializable extra and read back in onCreate with
        // getSerializableExtra.
        intent.putExtra("web_view_header_type", HeaderType.BRIDGE);
        intent.putExtra("INTENT_EXTRA_NEED_MAIN_ACTIVITY_INVOKE_WHEN_FINISH_FLAG", needMainActivityInvoke);
        from.startActivityForResult(intent, requestCode);
    }

    public static void startFixedForResult(Activity from, String url, boolean isAllMenuOpen, int requestCode) {
        startFixedForResultWithFlag(from, url, isAllMenuOpen, requestCode, false);
    }
    /**
     * Like the bridge variant, but it also passes web_is_open_all_menu, which onPageFinished uses
     * to open the full menu once on the matching page.
     */
    public static void startFixedForResultWithFlag(Activity from, String url, boolean isAllMenuOpen, int requestCode, boolean needMainActivityInvoke) {
        if (from == null) {
            return;
        }
        if (UrlRouter.getInstance().route(from, url)) {
            return;
        }
        Intent intent = new Intent(from, HybridWeb.class);
        intent.putExtra("web_request_url", url);
        intent.putExtra("web_view_header_type", HeaderType.FIXED);
        intent.putExtra("web_is_open_all_menu", isAllMenuOpen);
        intent.putExtra("INTENT_EXTRA_NEED_MAIN_ACTIVITY_INVOKE_WHEN_FINISH_FLAG", needMainActivityInvoke);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without waiting for a result. The page loads with useAppTitle=N and no header bar.
     */
    public static void startNone(Context context, String url) {
        if (context == null) {
            return;
        }
        if (UrlRouter.getInstance().route(context, url)) {
            return;
        }
        Intent intent = new Intent(context, HybridWeb.class);
        intent.putExtra("web_request_url", url);
        intent.putExtra("web_view_header_type", HeaderType.NONE);
        context.startActivity(intent);
    }

    /**
     * Destroys the web view before removing it from the container. Any Error thrown is swallowed,
     * so the teardown loop in onDestroy moves on to the remaining children.
     */
    private void destroyWebView(WebView wv) {
        if (wv != null) {
            try {
                wv.destroy();
                if (webViewContainer != null) {
                    webViewContainer.removeView(wv);
                }
            } catch (Error e) {

            }
        }
    }

    /**
     * Flushes pending cookie writes first, then removes session cookies and expired ones.
     * Persistent cookies that have not expired are kept.
     */
    private void clearCookies() {
        CookieSyncManager.getInstance().sync();
        CookieManager cm = CookieManager.getInstance();
        cm.removeSessionCookie();
        cm.removeExpiredCookie();
    }

    /**
     * dy is oldt - t, so scrolling deeper into the page gives a negative value and hides the menu,
     * while scrolling back gives a positive value and shows it. For example, t going from 280 to
     * 300 gives -20, which passes the 20 px minimum and starts the hide. A step of -15 is ignored.
     */
    private void adjustTopMenu(int dy) {
        AppLog.debug("HybridWeb", "changeTopMenu - adjustment : " + dy);

        // No new slide starts while the flag is set.
        if (menuAnimating) {
            return;
        }

        if (Math.abs(dy) < MIN_SCROLL_DELTA) {
            return;
        }

        AnimatorSet targetAnimator;

        if (dy < 0) {
            // Menu animators are built on first need, not in initAnimations.
            if(hideMenuAnimator == null)createHideMenuAnimator();
            targetAnimator = hideMenuAnimator;
        } else if (dy > 0) {
            if(showMenuAnimator == null)createShowMenuAnimator();
            targetAnimator = showMenuAnimator;
        } else {
            return;
        }

        // Avoids restarting the slide that already ran in this direction.
        if (currentMenuAnimator == targetAnimator) {
            return;
        }

        // Set before start so that scroll events arriving during the slide are dropped.
        menuAnimating = true;
        targetAnimator.start();
        currentMenuAnimator = targetAnimator;
    }

    /**
     * Starts without a result and with the BRIDGE header. The page loads with useAppTitle=Y.
     */
    public static void startBridge(Context from, String url) {
        if (from == null) {
            return;
        }
        if (UrlRouter.getInstance().route(from, url)) {
            return;
        }
        Intent intent = new Intent(from, HybridWeb.class);
        intent.putExtra("web_request_url", url);
        intent.putExtra("web_view_header_type", HeaderType.BRIDGE);
        from.startActivity(intent);
    }

    private void applyMenuOffset(int offset) {
    }

    /**
     * Delegates with the full-menu flag off.
     */
    public static void startFixed(Activity from, String url, int requestCode) {
        startFixedForResult(from, url, false, requestCode);
    }

    /**
     * Opens with the FIXED header from any Context, without a result. onCreate therefore reads the
     * full-menu flag as false.
     */
    public static void startFixedFromContext(Context context, String url) {
        if (context == null) {
            return;
        }
        if (UrlRouter.getInstance().route(context, url)) {
            return;
        }

        Intent intent = new Intent(context, HybridWeb.class);
        intent.putExtra("web_request_url", url);
        intent.putExtra("web_view_header_type", HeaderType.FIXED);
        context.startActivity(intent);
    }

    /**
     * Wraps a function name as a javascript: URL with no arguments; for example, "foo" becomes
     * "javascript:foo()".
     */
    private String buildJsCall(String jsFunction) {
        return String.format("javascript:%s()", jsFunction);
    }

    /**
     * Passes one argument inside single quotes. For example,
     * ("ENV_CTF_INFO_FINGER.regiFidoResult", "true") becomes
     * "javascript:ENV_CTF_INFO_FINGER.regiFidoResult('true')".
     */
    public String buildJsCallWithArg(String jsFunction, String args) {
        return String.format("javascript:%s('%s')", jsFunction, args);
    }

    /**
     * Cancels only running animators. Cancelling an AnimatorSet also calls its listener's end
     * callback, so the title listeners run on a cancel too.
     */
    private void cancelTitleAnimations() {
        if (showTitleAnimator != null && showTitleAnimator.isRunning()) {
            showTitleAnimator.cancel();
        }

        if (hideTitleAnimator != null && hideTitleAnimator.isRunning()) {
            hideTitleAnimator.cancel();
        }
    }

    /**
     * Returns early when the title is already gone. Otherwise it stops a fade-in in progress so
     * the two fades never run against each other.
     */
    private void hideBridgeTitle() {
        if (bridgeTitle.getVisibility() == View.GONE) {
            AppLog.debug("HybridWeb", "hideBridgeHeaderTitle already hided");
            return;
        }
        cancelTitleAnimations();    //새로운 title animation 요청 --> 현재 animation cancel
        if (hideTitleAnimator != null) {
            hideTitleAnimator.start();
        }
    }

    /**
     * Also skips when the title text is empty, so a page with no title keeps showing the image.
     */
    private void showBridgeTitle() {
        if (bridgeTitle.getVisibility() == View.VISIBLE || bridgeTitle.getText().length() == 0) {
            AppLog.debug("HybridWeb", "showBridgeHeaderTitle already visibled");
            return;
        }

        cancelTitleAnimations();
        if (showTitleAnimator != null) {
            showTitleAnimator.start();
        }
    }

    /**
     * Only the title animators are built up front. They target bridgeTitle, so initViews calls
     * this after the header layout is inflated.
     */
    private void initAnimations() {
        createShowTitleAnimator();
        createHideTitleAnimator();
    }

    /**
     * Over 500 ms, fades the text title from 1 to 0 while the image fades from 0 to 1.
     */
    private void createHideTitleAnimator() {
        hideTitleAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(bridgeTitle, "alpha", 1, 0);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(bridgeTitleImage, "alpha", 0, 1);

        animators.add(alphaOut);
        animators.add(alphaIn);

        Animator[] arr = animators.toArray(new Animator[animators.size()]);

        hideTitleAnimator.addListener(new HideTitleAnimatorListener(this));
        // A duration set on the AnimatorSet applies to each child animator.
        hideTitleAnimator.setDuration(500);
        hideTitleAnimator.playTogether(arr);
    }

    /**
     * Mirror of the hide animator: the title fades in and the image fades out over 500 ms.
     */
    private void createShowTitleAnimator() {
        showTitleAnimator = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(bridgeTitle, "alpha", 0, 1);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(bridgeTitleImage, "alpha", 1, 0);

        animators.add(alphaIn);
        animators.add(alphaOut);

        Animator[] arr = animators.toArray(new Animator[animators.size()]);

        showTitleAnimator.addListener(new ShowTitleAnimatorListener(this));
        showTitleAnimator.setDuration(500);
        showTitleAnimator.playTogether(arr);
    }

    /**
     * Over 200 ms, moves the menu from menuHiddenY to menuShownY while padding grows from 0 to
     * menuPadding. Both values run through separate update listeners.
     */
    private void createShowMenuAnimator() {
        showMenuAnimator = new AnimatorSet();
        ValueAnimator positionAnimator = ValueAnimator.ofInt(menuHiddenY, menuShownY);
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(0, menuPadding);

        positionAnimator.addUpdateListener(menuUpdateListener);
        paddingAnimator.addUpdateListener(new ShowMenuPaddingUpdateListener(this));
        showMenuAnimator.addListener(new ShowMenuAnimatorListener(this));
        showMenuAnimator.playTogether(positionAnimator, paddingAnimator);
        showMenuAnimator.setDuration(200);
    }

    /**
     * Reverse of the show animator over the same 200 ms: position goes from menuShownY to
     * menuHiddenY and padding shrinks to 0.
     */
    private void createHideMenuAnimator() {
        hideMenuAnimator = new AnimatorSet();
        ValueAnimator positionAnimator = ValueAnimator.ofInt(menuShownY, menuHiddenY);
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(menuPadding, 0);

        positionAnimator.addUpdateListener(menuUpdateListener);
        paddingAnimator.addUpdateListener(new HideMenuPaddingUpdateListener(this));
        hideMenuAnimator.addListener(new HideMenuAnimatorListener(this));

        hideMenuAnimator.playTogether(positionAnimator, paddingAnimator);
        hideMenuAnimator.setDuration(200);
    }

    private String appendUseAppTitle(String url, boolean bHide) {
        if (url == null) {
            return null;
        }
        String searchPattern = "?";

        if (url.indexOf("useAppTitle=Y") > 0) {
            return url;
        } else if (url.contains("?")) {
            searchPattern = "?";
        } else if (url.contains("#")) {
            return url.replace("#", "?useAppTitle=" + (bHide ? "Y" : "N") + "#");
        } else {
            return url + "?useAppTitle=" + (bHide ? "Y" : "N");
        }

        return url.replace(searchPattern, "?useAppTitle=" + (bHide ? "Y" : "N") + "&");
    }

    /**
     * Creates the main web view in code and adds it first, so it is child 0 of the container. The
     * header built in the switch depends on headerType, which onCreate sets before calling this.
     */
    private void initViews() {
        webViewContainer = findViewById(R.id.webView_container);
        // webView 생성
        webView = new com.samsung.hwmobile.view.WebViewEx(this);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        webViewContainer.addView(webView);

        allMenuButton = findViewById(R.id.ll_all_menu);
        // post defers the layout work until after setup returns, once the view is attached.
        allMenuButton.post(new AllMenuLayoutRunnable(this));

        // 처음에는 전체메뉴 활성화
        allMenuButton.setSelected(true);

        menuBack = findViewById(R.id.ll_menu_back);
        menuForward = findViewById(R.id.ll_menu_forward);

        allMenuButton.setOnClickListener(this);
        menuBack.setOnClickListener(this);
        menuForward.setOnClickListener(this);

        topMenuLayout = findViewById(R.id.fl_top_menu_layout);
        topMenuLayout.post(new TopMenuLayoutRunnable(this));

        // FIXED inflates the title-and-address bar and shows the bottom full-menu button. BRIDGE
        // inflates the base bar, keeps a ref to its title and hides the full-menu button.
        switch (headerType) {
            case NONE:
                // just hide
                topMenuLayout.setVisibility(View.GONE);
                break;
            case FIXED:
                // FIXED - webview 최상단 URL제목
                LayoutInflater contentView = LayoutInflater.from(this);
                contentView.inflate(R.layout.layout_top_bar_fixed_header, topMenuLayout);
                topTitle = findViewById(R.id.tv_top_title);
                topAddress = findViewById(R.id.tv_top_address);
                topLeftButton = findViewById(R.id.iv_top_left_button);

                // 최상단 좌측 이미지 버튼
                topLeftButton.setOnClickListener(new FixedHeaderBackClickListener(this));

                topMenuLayout.setVisibility(View.VISIBLE);
                allMenuButton.setVisibility(View.VISIBLE);
                break;
            case BRIDGE:
                LayoutInflater view = LayoutInflater.from(this);
                view.inflate(R.layout.layout_top_bar_base, topMenuLayout);
                topLeftButton = findViewById(R.id.iv_top_left_button);

                // 최상단 좌측 이미지 버튼
                topLeftButton.setOnClickListener(new BridgeHeaderBackClickListener(this));
                bridgeTitle = findViewById(R.id.tv_top_title);
                topMenuLayout.setVisibility(View.VISIBLE);
                allMenuButton.setVisibility(View.GONE);
                break;
        }

        initAnimations();
    }

    /**
     * Order matters: the extras are read, the URL is routed, the header type is defaulted, and
     * only then are the views built. The web clients and bridge are attached before the URL loads,
     * and the scroll listener is registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hybridweb);
        activityContext = this;

        String url = "";
        // 새 창 요청 여부 구분값
        boolean isFragment = false;
        // With no extras, url stays empty and headerType keeps its BRIDGE default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("web_request_url");
            isFragment = getIntent().getBooleanExtra("IS_FRAGMENT", false);
            openAllMenuOnLoad = getIntent().getBooleanExtra("web_is_open_all_menu", false);
            headerType = (HeaderType)getIntent().getSerializableExtra("web_view_header_type");
            needMainActivityInvokeOnFinish = getIntent().getBooleanExtra("INTENT_EXTRA_NEED_MAIN_ACTIVITY_INVOKE_WHEN_FINISH_FLAG", false);
        }

        // UrlRouter에서 처리된 요청이면 화면 종료
        boolean result = UrlRouter.getInstance().route(this, url);
        // Routed again here because the activity can be launched by an intent that did not pass
        // through the static start methods.
        if (result) {
            finish();
            return;
        }

        // getSerializableExtra returns null when the extra is absent.
        if (headerType == null) {
            headerType = HeaderType.BRIDGE;
        }

        initViews();

        WebChromeHandler webchromeClient = new WebChromeHandler(this, webView);
        WebViewHandler webviewClient = new WebViewHandler();

        webviewClient.setCallback(this);

        UserSession.getInstance().attach(this);

        // jsbridge initialize
        jsBridge = new JavascriptBridge(this, webView);

        // webview 설정
        webView.addJavascriptInterface(jsBridge, "HppAppInterface");
        webView.setWebViewClient(webviewClient);
        webView.setWebChromeClient(webchromeClient);

        // 웹뷰 다운로드 이벤트 처리
        webView.setDownloadListener(new WebDownloadListener(this));

        // 쿠키 동기화
        if(HppApplication.getInstance().getApiManager() != null) {
            CookieSyncManager.getInstance().sync();
        }

        // Only BRIDGE asks the page to hide its own title (Y), since the app draws the title
        // itself. NONE and FIXED send N.
        switch (headerType) {
            case NONE:
                url = appendUseAppTitle(url, false);
                break;
            case FIXED:
                url = appendUseAppTitle(url, false);
                break;
            case BRIDGE:
                url = appendUseAppTitle(url, true);
                break;
        }

        webView.loadUrl(url);


        // isFragment 구분값이 있으면 전달받은 message obj를 통해 새 WebView를 연결
        if (isFragment) {
            Message msg = HppApplication.getInstance().getMessage();
            if (msg != null) {
                try {
                    if (msg.obj instanceof WebView.WebViewTransport) {
                        WebView.WebViewTransport transport = (WebView.WebViewTransport)msg.obj;
                        if (transport != null) {
                            // 임시로 생성하는 Web
                            WebViewEx newWebView = new WebViewEx(this);
                            newWebView.setWebViewClient(new PopupWebViewClient(this, newWebView));

                            // 상위 webview(현재 창)와의 연결
                            transport.setWebView(newWebView);
                            msg.sendToTarget();
                        }
                    }
                } catch (Exception ce) {
                    AppLog.exception(ce);
                }

            }
        }

        // Scroll reports begin only from here, after the first load has been issued.
        webView.setOnScrollChangedListener(this);
        updateForwardButton();
    }

    /**
     * The bridge is released first. Each child is then destroyed from the top of the stack down,
     * and each must be a WebViewEx or the cast throws.
     */
    @Override
    protected void onDestroy() {
        if (jsBridge != null) {
            jsBridge.destroy();
        }

        if (webViewContainer != null && webViewContainer.getChildCount() > 0) {
            for (int i = webViewContainer.getChildCount() - 1; i >= 0; i--) {
                WebViewEx wv = (WebViewEx)webViewContainer.getChildAt(i);
                destroyWebView(wv);
            }
            webViewContainer.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Pauses the bridge, runs a page script through a javascript: URL, and stops cookie syncing.
     * onResume restarts the syncing.
     */
    @Override
    protected void onPause() {
        if (jsBridge != null) {
            jsBridge.pause();
        }
        webView.loadUrl(buildJsCall("scard.chat.minChat()"));
        // cookie 동기화 중지
        if (CookieSyncManager.getInstance() != null) {
            CookieSyncManager.getInstance().stopSync();
        }
        super.onPause();
    }

    /**
     * Paired with stopSync in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // cookie 동기화 시작
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPageReady() {

    }

    /**
     * Called after each page finishes and after a forward click, so the button tracks the web
     * view's history.
     */
    public void updateForwardButton() {
        if (webView.canGoForward()) {
            menuForward.setEnabled(true);
        } else {
            menuForward.setEnabled(false);
        }
    }

    /**
     * The bottom back button shares the stack-aware logic in onBackPressed. The full-menu button
     * has no case here, so a click on it does nothing in this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_menu_back:
                onBackPressed();
                break;

            case R.id.ll_menu_forward:
                webView.goForward();
                updateForwardButton();
                break;
        }
    }

    /**
     * 스크롤 변화에 따라 상단 메뉴 또는 헤더 타이틀 갱신
     */
    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {
        // FIXED mode passes oldt - t, so a scroll from 100 to 140 gives -40 and hides the menu.
        // BRIDGE and NONE go to the title logic.
        if (headerType == HeaderType.FIXED) {
            adjustTopMenu(oldt - t);
        } else {
            changeBridgeHeaderTitle(t, oldt);
        }
    }

    /**
     * 최상단에서 오버스크롤 시 상단 메뉴 표시
     */
    @Override
    public void onOverScrolled2(int x, int y, boolean clampedX, boolean clampedY) {
        // A pull past the top edge (y at or below 0 and clamped) shows the menu even when the
        // normal scroll delta would be too small.
        if (headerType == HeaderType.FIXED && y <= 0 && clampedY) {
            adjustTopMenu(MIN_SCROLL_DELTA);
        }
    }

    @Override
    public void onResponse(int requestId, Response response) {

    }

    @Override
    public void onPushReceived(int pushCode) {
        // Clears session data for the given push code, then reports the push as handled under this
        // screen's name.
        SessionCleaner.getInstance().clear(pushCode);
        PushDispatcher.getInstance().onHandled("HybridWeb");
    }

    /**
     * Opens rtrnUrl as-is in an outside browsable activity. JSON without rtrnUrl does nothing. Bad
     * JSON or a missing handler activity is caught and shown as a generic error alert.
     */
    @Override
    public void openWindow(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            StringBuilder urlSb = new StringBuilder();

            if (jsonObj.has("rtrnUrl")) {
                String rtrnUrl = jsonObj.getString("rtrnUrl");
                AppLog.info("HybridWeb", "openWindow url >> " + rtrnUrl);
                urlSb.append(rtrnUrl);
                AppLog.info("HybridWeb", "openWindow final url >> " + urlSb.toString());
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(urlSb.toString()));
                startActivity(intent);
            }
        } catch (Exception e) {
            AppLog.exception(e);
            DialogUtil.showAlert(this, HppApplication.getInstance().getResources().getString(R.string.error_unknown));
        }
    }

    @Override
    public void onBridgeMessage(String name, String data) {

    }

    /**
     * Builds the base URL plus "/sso.jsp?rtrnUrl=<encoded>&ssoTkn=" and opens it outside the app.
     * For example, a rtrnUrl of "/a?b=1" is UTF-8 encoded as "%2Fa%3Fb%3D1".
     */
    @Override
    public void openSsoWindow(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            StringBuilder urlSb = new StringBuilder(AppConstants.getBaseUrl());
            urlSb.append("/sso.jsp?");

            String url = "";
            if (jsonObj.has("rtrnUrl")) {
                String rtrnUrl = jsonObj.getString("rtrnUrl");
                AppLog.info("HybridWeb", "openWindow url >> " + rtrnUrl);
                urlSb.append("rtrnUrl=").append(URLEncoder.encode(rtrnUrl, "UTF-8")).append("&ssoTkn=");
                url = urlSb.toString();
                AppLog.info("HybridWeb", "openWindow final url >> " + url);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            AppLog.exception(e);
            DialogUtil.showAlert(this, HppApplication.getInstance().getResources().getString(R.string.error_unknown));
        }
    }

    @Override
    public void onPageClosed() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void talkClose() {
        AppLog.debug("HybridWeb", "talkClose");
        // Resets the application-wide talk state to an empty string.
        HppApplication.getInstance().setTalkState("");
    }

    @Override
    public void onBridgeJsonRequest(JSONObject jsonObj) {

    }

    @Override
    public void onBridgeJsonEvent(JSONObject jsonObj) {

    }

    @Override
    public void checkRrnoChoice(JSONObject jsonObj) {
        // A missing key throws JSONException, which is only logged.
        try {
            String hsVdRrnoChoYn = jsonObj.getString("hsVdRrnoChoYn");
        } catch (Exception e) {
            AppLog.exception(e);
        }
    }

    /**
     * Always ends with RESULT_OK, finish=1 and finish(), even when the JSON is null or bad;
     * rtrnUrl is added only when one can be read. The value is HTML-decoded, and when it contains
     * "goUrl=" only the text after it is kept. For example, "/login?goUrl=/main&amp;x=1" becomes
     * "/main&x=1", which is then prefixed with the base URL.
     */
    @Override
    public void sappLgnAk(String jsonString) {
        Intent lgnResultIntent = new Intent();

        try {
            if (jsonString != null) {
                JSONObject jsonObj = new JSONObject(jsonString);
                String goingUrl = jsonObj.getString("rtrnUrl");
                AppLog.debug("HybridWeb", "HybridWeb sappLgnAk() rtrnUrl >>>>>> " + goingUrl);
                if (goingUrl != null && !TextUtils.isEmpty(goingUrl)) {

                    Spanned htmlSpan = Html.fromHtml(goingUrl);
                    String url = htmlSpan.toString();

                    if (goingUrl.contains("goUrl=")) {
                        // The -1 limit keeps empty trailing parts, so a value ending in "goUrl="
                        // gives an empty goUrl[1] instead of an index error.
                        String goUrl[] = goingUrl.split("goUrl=", -1);
                        htmlSpan = Html.fromHtml(goUrl[1]);
                        url = htmlSpan.toString();
                    }

                    AppLog.debug("HybridWeb", "HybridWeb sappLgnAk() resultUrl >>>>>> " + goingUrl);

                    // URLs that already start with the base URL are passed unchanged, so the base
                    // is never doubled.
                    if (url.startsWith(AppConstants.getBaseUrl())) {
                        lgnResultIntent.putExtra("rtrnUrl", url);
                    } else {
                        lgnResultIntent.putExtra("rtrnUrl", AppConstants.getBaseUrl() + url);
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.exception(e);
        }
        lgnResultIntent.putExtra("finish", 1);
        setResult(RESULT_OK, lgnResultIntent);
        finish();
    }

    /**
     * Returns the same finish=1 and RESULT_OK result as login, but without a URL.
     */
    @Override
    public void sappLgotAk() {
        AppLog.debug("HybridWeb", "HybridWeb sappLgotAk()");
        Intent lgoResultIntent = new Intent();
        lgoResultIntent.putExtra("finish", 1);
        setResult(RESULT_OK, lgoResultIntent);
        finish();
    }

    /**
     * For clct "0", and for any value other than "1", the whole JSON string is stored in
     * pendingClctData. A missing clct key throws JSONException, which is only logged.
     */
    @Override
    public void ipClctCallAk(String jsonString) {
        AppLog.info("HybridWeb", "ipClctCallAk=======================");
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            String clctValue = jsonObj.getString("clct");
            if ("0".equals(clctValue)) {
                AppLog.log("ipClctCallAk 수집");
                pendingClctData = jsonString;
            } else if ("1".equals(clctValue)) {
                AppLog.log("ipClctCallAk 전송");
                if (pendingClctData != null) {
                    if (!"".equals(pendingClctData)) {

                    }
                }
            } else {
                pendingClctData = jsonString;
                AppLog.log("ipClctCallAk 바로전송");
            }

        } catch (JSONException e) {
            AppLog.exception(e);
        }
    }
    /**
     * target 뒤에 content 를 ,(comma)로 구분하여 연결
     *
     * @return 연결된 문자열
     */

    public String appendCsv(String target, String content) {
        String returnVal = target;

        if (content != null) {
            if (!"".equals(content)) {
                if (!"".equals(target)) {
                    returnVal += ",";
                }
                returnVal += content;
            }
        }
        return returnVal;
    }
    @Override
    public void onBridgeJsonNotice(JSONObject jsonObj) {

    }

    @Override
    public void onBridgeRequest(String jsonString) {

    }

    @Override
    public void onBridgeEvent(String jsonString) {

    }

    /**
     * The argument is used directly as the URL. It is not parsed as JSON, despite the parameter
     * name.
     */
    @Override
    public void openExternalUrl(String jsonString) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(jsonString));
        startActivity(intent);
    }

    @Override
    public void onBridgeNotice(String jsonString) {

    }

    @Override
    public void onBridgeCommand(String jsonString) {

    }

    /**
     * Opens the full menu through a page script only on the page whose URL holds that marker, and
     * only when the launch asked for it. The flag is then cleared so later loads do not open the
     * menu again.
     */
    @Override
    public void onPageFinished(String url) {
        updateForwardButton();
        AppLog.info("HybridWeb", "======onPageFinished" + openAllMenuOnLoad);
        if (url.contains("UHPPCO0101M0") && openAllMenuOnLoad) {
            AppLog.info("HybridWeb", "======onPageFinished all_menu called");
            webView.loadUrl(buildJsCall("$('.menu_sec').find('.all_menu').eq(0).trigger('click')"));
            openAllMenuOnLoad = false;
        }

        // A finished URL that contains this intent-scheme prefix closes the screen.
        if (url.contains("intent:kakaolink:")) {
            finish();
        }
    }

    /**
     * UI 스레드에서 JS 호출
     *
     * @param jsbridge 호출할 스크립트
     */
    public void evaluateJs(String jsbridge) {
        runOnUiThread(new EvaluateJsRunnable(this, jsbridge));
    }

    /**
     * Request 102 completes a file chooser: Lollipop and later expect a Uri array, and older
     * versions expect a single Uri. Requests 400 and 700 report "true" or "false" to the page
     * functions named in each case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    AppLog.error("TAG", "onActivityResult REQUEST_CODE_FILE_UPLOAD : ");

                    // An OK result with no data returns here and leaves fileUploadCallback in
                    // place.
                    if (intent == null || intent.getData() == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (fileUploadCallback != null) {
                            fileUploadCallback.onReceiveValue(new Uri[]{intent.getData()});
                        }
                    } else {
                        if (fileUploadCallback != null) {
                            fileUploadCallback.onReceiveValue(intent.getData());
                        }
                    }

                    // Cleared after delivery so one chooser result is never delivered twice.
                    fileUploadCallback = null;
                    break;
                case 400:
                    if (AppConstants.getBaseUrl().equals(AppConstants.getBaseUrl())) {

                        webView.loadUrl(buildJsCallWithArg("ENV_CTF_INFO_FINGER.regiFidoResult", "true"));
                    } else {
                        DialogUtil.showConfirm(activityContext,
                                R.string.press_ok_after_set_wife,
                                new FingerResultOkConfirmListener(this),
                                new FingerResultOkCancelListener(this));
                    }
                    break;
                case 700:
                    AppConstants.getBaseUrl().equals(AppConstants.getBaseUrl());
                    webView.loadUrl(buildJsCallWithArg("ENV_CTF_INFO_IRIS.regiIrisResult", "true"));
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 102:
                    if (fileUploadCallback != null) {
                        // A cancel delivers null so the page's file input is released without a
                        // file.
                        fileUploadCallback.onReceiveValue(null);
                    }
                    fileUploadCallback = null;
                    break;
                case 400:
                    if (AppConstants.getBaseUrl().equals(AppConstants.getBaseUrl())) {
                        webView.loadUrl(buildJsCallWithArg("ENV_CTF_INFO_FINGER.regiFidoResult", "false"));
                    } else {
                        DialogUtil.showConfirm(activityContext,
                                R.string.press_ok_after_set_wife,
                                new FingerResultCanceledConfirmListener(this),
                                new FingerResultCanceledCancelListener(this));
                    }
                    break;

                case 700:
                    webView.loadUrl(buildJsCallWithArg("ENV_CTF_INFO_IRIS.regiIrisResult", "false"));
                    break;
            }
        }
    }

    /**
     * Example: with the main web view and one popup in the container (count 2), a popup with no
     * history is destroyed and removed, and one with history goes back. With only the main web
     * view, it goes back or, with no history, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        WebViewEx wv;
        AppLog.info("HybridWeb", "webView_container child count >> " + webViewContainer.getChildCount());
        if (webViewContainer.getChildCount() > 1) {
            // 2개 이상이면 맨 위(마지막) 웹뷰 체크
            wv = (WebViewEx)webViewContainer.getChildAt(webViewContainer.getChildCount() - 1);
            if (!wv.canGoBack()) {
                // 히스토리가 없으면 해당 웹뷰 제거
                wv.destroy();
                // Removing the view returns the stack to the web view beneath it without touching
                // that view's history.
                webViewContainer.removeView(wv);
                return;
            }
        } else {
            if (!webView.canGoBack()) {
                finish();
                return;
            }
            wv = webView;
        }

        wv.goBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 reloads the page only when fine location is now granted. Below Android M
        // no check or reload happens here.
        if (requestCode == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    webView.reload();
                }
            }
        }
    }
}
