package lib.hpp.base.web;

import org.json.JSONObject;

/**
 * What a hybrid screen does for its web pages: JavascriptBridge calls and WebViewHandler page events.
 */
public interface WebCommCallback {
    void openSsoWindow(String param);

    void openExternalUrl(String param);

    void openBrowser(String url);

    void onScriptMessage(String param, String extra);

    void onScriptEvent(String param);

    void onJsonRequest(JSONObject param);

    void onJsonEvent(JSONObject json);

    void onJsonCallback(JSONObject json);

    void onOptionCheck(JSONObject json);

    void onTalkClose();

    void onTalkPause(String param);

    void onIpCollect(String param);

    void onBridgeNotify();

    void onBridgeMessage(String param);

    void onEventReceived(String param);

    void onLoginResult(String param);

    void onLogoutCompleted();

    void onPageStarted();

    void onPageFinished(String url);

    void onPageError();
}
