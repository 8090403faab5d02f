/*
 * Hosts the app's main web screen: a WebView is configured, wired to a page client, a chrome
 * client for file choosing, a JavaScript bridge and a download handler, then pointed at the main
 * URL plus an optional reserved path. Launch extras decide whether push content is opened and
 * whether the lock-code entry screen is shown first. Server replies arrive through onResponse
 * keyed by request-code ordinal. The push-info reply may raise an opt-in dialog, and the
 * push-update reply shows a dated toast. Activity results feed chosen or captured images back to
 * the chrome client, and back presses walk popup, history, then an exit dialog.
 */
package com.samsung.hwmobile.acty.web;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.crittercism.app.Crittercism;
import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.login.LoginActivity;
import com.samsung.hwmobile.acty.setting.lock.SettingLockInputActivity;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.ClientInfo;
import com.samsung.hwmobile.common.HppApplication;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import lib.hpp.base.web.JavascriptBridge;
import lib.hpp.base.web.WebChromeHandler;
import lib.hpp.base.config.AppConstants;
import lib.hpp.base.config.AppConstants.RequestCode;
import lib.hpp.base.config.AppData;
import lib.hpp.base.dialog.ConfirmDialog;
import lib.hpp.base.dialog.PushDialog;
import lib.hpp.base.net.model.EmptyRequest;
import lib.hpp.base.net.model.Response;
import lib.hpp.base.net.request.RequestManager;
import lib.hpp.base.net.request.ResponseListener;
import lib.hpp.base.session.SessionCleaner;
import lib.hpp.base.util.AppLog;
import lib.hpp.base.util.StringUtil;

import org.json.JSONObject;

public class MainActivity extends WebCommActivity implements ResponseListener {

    /**
     * The intent that created this screen, read once in onCreate; onNewIntent receives later
     * intents as a parameter and does not replace this field.
     */
    private Intent intent;

    WebView webView;
    /**
     * Kept as fields because onBackPressed asks the page client about its popup and
     * onActivityResult hands file results to the chrome client.
     */
    private WebViewClientImpl webViewClient;
    private WebChromeHandler webChromeClient;

    private JavascriptBridge jsInterface;

    private void onPrepareLayout() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_main);

        intent = getIntent();

        boolean isFirstLogin = intent.getBooleanExtra("key_first_login", false);
        boolean isSimpleReset = intent.getBooleanExtra("key_simple_reset", false);
        boolean isFidoReset = intent.getBooleanExtra("key_fido_reset", false);

        webView = (WebView)findViewById(R.id.webView);
        configureWebView(webView);

        this.webChromeClient = new WebChromeHandler(this);
        webViewClient = new WebViewClientImpl(this, webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        webView.setVerticalScrollbarOverlay(true);

        jsInterface = new JavascriptBridge(this, webView);
        // Pages loaded here can call the bridge's exposed methods through the global name
        // HppAppInterface; the bridge is attached before the first loadUrl, so the first page
        // already sees it.
        webView.addJavascriptInterface(jsInterface, "HppAppInterface");

        webView.setDownloadListener(new DownloadHandler(this));

        // A push launch is handled before the main page is requested; GO_TYPE picks between a
        // message detail and a raw link.
        if(intent.getBooleanExtra("IS_PUSH", false)){
            handlePushIntent(intent);
        }

        String loadUri = intent.getStringExtra("key_reservation_uri");

        // The reserved path is appended to the main URL as it is; with no extra, the bare main URL
        // loads.
        webView.loadUrl(AppConstants.getMainUrl() + (loadUri == null ? "" : loadUri));

        if(!AppSettingPrefs.getInstance().isEnhancedAuthUsed(this) && !isFidoReset){
            // 향상된금간편인증 사용중인 경우에는 간편인증입력화면을 노출하지 않아야 함.
            // 암호직접입력:  isSimpleReset == true
            if(isFirstLogin){
                // The lock-code screen opens only when enhanced authentication is off and this is
                // not a FIDO reset. A first login and a simple reset open it with swapped boolean
                // flags, and both paths record the first-login preference.
                SettingLockInputActivity.start(this, false, true);
                AppSettingPrefs.getInstance().setFirstLogin(this, true);
            }
            else if(isSimpleReset){
                SettingLockInputActivity.start(this, true, false);
                AppSettingPrefs.getInstance().setFirstLogin(this, true);
            }
        }

        // If the customer number can't be read, for instance when no API manager is set yet, the
        // error is logged and the request still goes out with the empty object "{}".
        JSONObject param = new JSONObject();
        try {
            param.put("cstMngtNo", HppApplication.getInstance().getApiManager().getCstMngtNo());
        } catch (Exception e) {
            AppLog.error(e);
        }

        // get app push info
        RequestManager.request(this, RequestCode.REQ_APPPUSH_INFO, new EmptyRequest(), param.toString());
    }

    // GO_TYPE 26: 상세 이동, 25: 링크 이동
    private void handlePushIntent(Intent intent) {
        AppLog.debug("dev", "Mainactivity doPms");
        // A missing GO_TYPE counts as 26, so a push without it opens the detail view; values other
        // than 25 and 26 do nothing.
        int goType = intent.getIntExtra("GO_TYPE", 26);
        if(goType == 26) {
            AppLog.debug("dev", "Mainactivity GO_TYPE_DETAIL");
            String pmsMsgId = intent.getStringExtra("INTENT_KEY_PMS_MSG_ID");
            move2Detail(pmsMsgId);
        } else if(goType == 25) {
            String linkUrl = intent.getStringExtra("LINK_URL");
            // The link is loaded exactly as sent, without the main URL prefix.
            webView.loadUrl(linkUrl);
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings setting = webView.getSettings();

        //웹에서 사용하는 자바스크립트 지원 여부 설정
        setting.setJavaScriptEnabled(true);

        //WebView 확대, 축소 기능 설정
        setting.setSupportZoom(true);

        //WebView 확대, 축소기능을 위한 줌 컨트롤 설정
        setting.setBuiltInZoomControls(true);

        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        setting.setDisplayZoomControls(false);

        //페이지가 웹뷰보다 크면 페이지 크기에 맞춤
        setting.setLoadWithOverviewMode(true);

        //HTML META TAG의 viewport 사용 여부 설정
        setting.setUseWideViewPort(true);

        //패스워드 자동저장 사용 여부 설정
        setting.setSavePassword(false);

        //WebView에서 파일 접근 기능 사용 여부
        setting.setAllowFileAccess(true);

        //자바스크립트로 새 창을 자동으로 열 것인지 설정
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        //플러그인 사용 여부 설정
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //멀티 윈도우 사용 여부 설정
        setting.setSupportMultipleWindows(true);

        //user agent
        StringBuffer sb = new StringBuffer(setting.getUserAgentString());
        // Every request from this WebView carries a user agent ending in ";APP", appended to the
        // platform default.
        sb.append(";APP");

        setting.setUserAgentString(sb.toString());
    }


    /**
     * Clears web session cookies and the session cleaner's state, closes every activity in this
     * task on API 16 and above, then ends the process, so nothing after this call runs.
     */
    public void exitApp() {
        // 세션 지우기
        HppApplication.getInstance().clearSession();
        HppApplication.getInstance().getApiManager();

        SessionCleaner.getInstance().clear();

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        }
        System.runFinalization();
        System.exit(0);
    }

    @Override
    public void onResponse(int requestCode, Response response) {
        // A null reply is ignored; any failure inside, such as a missing evtNotyYn key in the
        // reply data, is logged rather than thrown.
        if(response == null) return;

        try {
            // Request codes are compared by enum ordinal, matching the RequestCode constants the
            // requests were sent with.
            if(requestCode == RequestCode.REQ_APPPUSH_INFO.ordinal()) {
                // "3000" is the result code treated as success for both push requests.
                if("3000".equals(response.resultCode)){
                    if("N".equals(response.data.getString("evtNotyYn"))
                            && AppSettingPrefs.getInstance().isEventPopupEnabled()) {
                        // 설정 off 상태인 경우에 한해서만 팝업 노출함
                        Dialog dialog = new PushDialog(this, new PushConfirmListener(this), new PushCancelListener(this));
                        // The dialog cannot be dismissed with back or an outside tap, so the user
                        // must answer through the confirm or cancel listener.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
            }else if(requestCode == RequestCode.REQ_APPPUSH_UPD.ordinal()) {
                if("3000".equals(response.resultCode)) {
                    // 상단 플로팅 팝업 노출함.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
                    // The toast's first line is today's date as yyyy.MM.dd, followed on the next
                    // line by the event-notification message.
                    String dateString = formatter.format(Calendar.getInstance().getTime());

                    StringBuilder sb = new StringBuilder(dateString);
                    sb.append("\n")
                            .append(getResources().getString(R.string.toast_msg_event_noti_select));

                    showToast(sb.toString());
                }
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    public void showExitDialog() {
        ConfirmDialog dlg = new ConfirmDialog(this, new ExitConfirmListener(this), new ExitCancelListener(this),
                getResources().getString(R.string.alert_message_19));
        dlg.show();
    }

    public void showToast(String msgD) {
        LayoutInflater	inflater = getLayoutInflater();
        View 			layout	 = inflater.inflate(R.layout.layout_toast, (ViewGroup) findViewById(R.id.toast_design_root));
        // set toast message
        TextView 		tv		 = (TextView) layout.findViewById(R.id.toast_msg);
        tv.setText(msgD);
        // display toast
        Toast toast = new Toast(getApplicationContext());
        // Shows the custom toast layout for the long duration.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    // 1: 파일 선택, 2: 카메라 촬영 결과를 WebChromeHandler 로 넘김, 104: 알림 상세 링크 로딩
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent intent)
    {
        Uri imageUri = null;
        File imgFile = null;

        // The intent parameter shadows the field, so these branches read the returned result, not
        // the launching intent.
        switch(requestCode)
        {
            case 1:
            case 2:
                if(resultCode == RESULT_OK)
                {
                    try
                    {
                        // Code 1 is a picker whose chosen content URI arrives in the result data;
                        // a null intent leaves imageUri null.
                        if(requestCode == 1)
                        {
                            if(intent != null)
                                imageUri = intent.getData();
                        }
                        else if(requestCode == 2)
                        {
                            if(!StringUtil.isEmpty((Object) AppData.cameraImageName))
                            {
                                // The camera wrote to the file named by AppData.cameraImageName on
                                // external storage. It is copied into the media store, and the
                                // content URI string that insertImage returns becomes the result.
                                imgFile = new File(Environment.getExternalStorageDirectory(), AppData.cameraImageName);
                                Uri uri = Uri.fromFile(imgFile);

                                ContentResolver cr = this.getContentResolver();
                                cr.notifyChange(uri, null);

                                String url  = MediaStore.Images.Media.insertImage(cr, imgFile.getAbsolutePath(), null, null);
                                Uri imgUri = Uri.parse(url);
                                imageUri = imgUri;
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        Crittercism.logHandledException(e);
                    }
                    finally
                    {
                        // The finally block runs even when the copy fails, so the temporary camera
                        // file is removed and onFileChosen is called once, with null when no URI
                        // was obtained.
                        if(imgFile != null && imgFile.exists())
                            imgFile.delete();
                        webChromeClient.onFileChosen(imageUri);
                    }
                }
                else
                {
                    // A cancelled pick or shot still reports null to the chrome client.
                    webChromeClient.onFileChosen(null);
                }

                break;
            case 104:
                if (resultCode == RESULT_OK) {
                    AppLog.debug("dev", "Load noti detail link : " + intent.getStringExtra("key_reservation_uri"));
                    // The returned URI is loaded as a full address here, unlike onCreate, which
                    // prefixes the main URL.
                    webView.loadUrl(intent.getStringExtra("key_reservation_uri"));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a popup opened by the page client, then steps back in page history,
        // and only at the first page asks whether to exit.
        if(webViewClient != null && webViewClient.isPopupShowing()) {
            webViewClient.closePopup();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                showExitDialog();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String clientCode = ClientInfo.getInstance().getClientCd();
        String redirectUri = intent.getStringExtra("R_URL");


        // For a reused instance, push extras are handled as in onCreate. A missing WebView
        // restarts this screen, and an empty client code sends the user to login with the task
        // cleared; both paths finish this one.
        if(intent.getBooleanExtra("IS_PUSH", false)) {
            handlePushIntent(intent);
        } else if(webView == null || StringUtil.isEmpty((Object) clientCode)) {
            Intent i = null;

            if(webView == null) {
                i = new Intent(this, MainActivity.class);
            } else {
                i = new Intent(this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(i);
            finish();

            return;
        }else  if(!StringUtil.isEmpty((Object) redirectUri)) {
            try {
                new URL(redirectUri);
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
            webView.loadUrl(AppConstants.getMainUrl() + redirectUri);
        }
    }

}
