package com.belrelor.com.belrelor.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import com.belrelor.com.belrelor.welfare.view.OpenLicenseActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity;

import java.util.function.BooleanSupplier;

import app.dvkyun.flexhybridand.FlexWebView;
import app.config.ServerConfig;
import app.server.ApiServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main web view: its start page by webViewFlag, and the bridge's actions called as the page
 * calls them (FlexWebView's script interface, by name, with a JSON argument array), each checked
 * by the page callback it gets, the screen it opens or the page it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class SCWebViewActivityTest {
    private ApiServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiServerStub.PROPERTY);
        server.stop();
    }

    private static SCWebViewActivity start(String flag) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SCWebViewActivity.class);
        if (flag != null) {
            intent.putExtra("webViewFlag", flag);
        }
        ActivityController<SCWebViewActivity> controller = Robolectric.buildActivity(SCWebViewActivity.class, intent);
        return controller.setup().get();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Runs the main looper for a short real time (well inside navigateTo's 2 s window). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Calls the action as the page does and waits for the page callback of that action. */
    private static String call(FlexWebView webView, String name, String args) throws InterruptedException {
        webView.invoke(name, args);
        idleUntil(() -> {
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            return js != null && js.contains("$flex.flex." + name + "(");
        });
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(name + " gave no callback", js);
        return js;
    }

    @Test
    public void startPageFollowsTheFlagAndNewIntent() {
        SCWebViewActivity activity = start("basket");
        FlexWebView webView = activity.binding.flexWebView;
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/cart/PFLBOR11C001.do"));

        activity.onNewIntent(new Intent().putExtra("webViewFlag", "cart"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/cart/PFLBOR11C001.do"));

        SCWebViewActivity licence = start("openSrcLicense");
        assertEquals("file:///android_asset/opensource.html", shadowOf(licence.binding.flexWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, licence.binding.titleBarContainer.getVisibility());
    }

    @Test
    public void licenceScreensFullTextButtonLoadsTheBundledLicencePage() throws Exception {
        OpenLicenseActivity licence = Robolectric.buildActivity(OpenLicenseActivity.class).setup().get();
        licence.binding.includedLayout.titleMiddleButton.performClick();
        Intent next = shadowOf(licence).getNextStartedActivity();
        SCWebViewActivity page = Robolectric.buildActivity(SCWebViewActivity.class, next).setup().get();

        String url = shadowOf(page.binding.flexWebView).getLastLoadedUrl();
        assertEquals("file:///android_asset/opensource.html", url);
        String text;
        try (java.io.InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(text.contains("Retrofit") && text.contains("Apache License 2.0"));
    }

    @Test
    public void pushLinkAndDeepLinkAreLoadedOnce() {
        HppApplication.Companion.setMultiDexReady(true);
        HppApplication.fcmToken = "/event/E001.do";
        FlexWebView webView = start(null).binding.flexWebView;
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/event/E001.do"));
        assertFalse("the push link is used once", HppApplication.Companion.isMultiDexReady());

        HppApplication.isFirstLaunch = true;
        HppApplication.Companion.setDeviceId("/dp/goods/G01.do");
        webView = start(null).binding.flexWebView;
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/dp/goods/G01.do"));
        assertFalse("the deep link is used once", HppApplication.isFirstLaunch);
    }

    @Test
    public void aPushLinkOnAnotherHostLoadsItsPathUnderTheServersAddress() {
        HppApplication.Companion.setMultiDexReady(true);
        HppApplication.fcmToken = "https://claim.wemall.example/claim/detail.do?id=7";
        FlexWebView webView = start(null).binding.flexWebView;
        assertEquals(ServerConfig.baseUrl + "/claim/detail.do?id=7", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void firstBackShowsTheExitToastAndKeepsTheScreen() {
        SCWebViewActivity activity = start(null);
        activity.onBackPressed();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        android.widget.TextView text = toast.getView().findViewById(com.samsung.hwmobile.R.id.toast_msg);
        assertTrue(text.getText().toString().contains("\ud55c\ubc88 \ub354"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dataActionsResolveThePagePromise() throws Exception {
        FlexWebView webView = start(null).binding.flexWebView;
        assertTrue(call(webView, "getListData", "[]").contains("[\"1\",\"2\",\"3\",\"4\",\"5\"]"));
        String dict = call(webView, "getDictionaryData", "[]");
        assertTrue(dict, dict.contains("\"itemCount\":2") && dict.contains("\"key1\":\"value1\""));
        String login = call(webView, "requestLogin", "[\"kim\",\"pw1\"]");
        assertTrue(login, login.contains("\"userId\":\"kim\"") && login.contains("\"userHash\":\"ABCDE12345\""));
        assertTrue(call(webView, "getAsyncData", "[]").contains("(true, null, \"true\")"));
        String params = call(webView, "getAsyncDataWithParams", "[\"a\",\"b\"]");
        assertTrue(params, params.contains("[a b ]"));
        assertTrue(call(webView, "noSuchAction", "[]").contains("(false,"));
    }

    @Test
    public void navigateToOpensSettingsOnceWithinTwoSeconds() throws Exception {
        SCWebViewActivity activity = start(null);
        FlexWebView webView = activity.binding.flexWebView;
        webView.invoke("navigateTo", "[\"settingPage\"]");
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingMemberActivity.class.getName(), next.getComponent().getClassName());

        webView.invoke("navigateTo", "[\"loginPage\"]");
        settle();
        assertNull("a repeat within 2 s is ignored", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void voiceRecognitionHandsTheRecognisedTextToThePage() throws Exception {
        SCWebViewActivity activity = start(null);
        FlexWebView webView = activity.binding.flexWebView;
        webView.invoke("startVoiceRecognition", "[]");
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SpeechRecognitionActivity.class.getName(), started.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(started.intent, 1000, new Intent().putExtra("voiceSearchResult", "우유"));
        idleUntil(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("startVoiceRecognition"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"우유\""));
    }

    @Test
    public void outLinkOpensTheBrowserAndSubWebViewsOpenAndClose() throws Exception {
        SCWebViewActivity activity = start(null);
        FlexWebView webView = activity.binding.flexWebView;
        webView.invoke("outLink", "[\"https://shop.example/item\"]");
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://shop.example/item"), view.getData());

        webView.invoke("webViewOpen", "[\"https://shop.example/sub\"]");
        idleUntil(() -> activity.binding.webViewContainer.getChildCount() == 2);
        FlexWebView sub = activity.getTopWebView();
        assertEquals("https://shop.example/sub", shadowOf(sub).getLastLoadedUrl());

        sub.invoke("webViewClose", "[]");
        idleUntil(() -> activity.binding.webViewContainer.getChildCount() == 1);
        assertEquals(webView, activity.getTopWebView());

        webView.invoke("webViewCloseAndMove", "[\"https://shop.example/next\"]");
        idleUntil(() -> "https://shop.example/next".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("https://shop.example/next", shadowOf(webView).getLastLoadedUrl());
    }

    /** The media store of the device: keeps each inserted row's values and the bytes written to it. */
    public static final class MediaStoreProvider extends android.content.ContentProvider {
        final java.util.List<android.content.ContentValues> rows = new java.util.ArrayList<>();
        final java.util.List<java.io.File> files = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            rows.add(values);
            try {
                files.add(java.io.File.createTempFile("media", ".png"));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            java.io.File file = files.get((int) android.content.ContentUris.parseId(uri) - 1);
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void receiptDownloadSavesTheImage() throws Exception {
        MediaStoreProvider media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        SCWebViewActivity activity = start(null);
        // A 1x1 PNG as the page sends it, with the data-URL prefix.
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        ShadowToast.reset();
        activity.binding.flexWebView.invoke("receiptDownload", "[\"receipt1\",\"" + png + "\"]");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("이미지 저장 완료", ShadowToast.getTextOfLatestToast());
        assertEquals("receipt1", media.rows.get(0).getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME));
        byte[] written = java.nio.file.Files.readAllBytes(media.files.get(0).toPath());
        assertEquals(android.util.Base64.decode(png.substring(png.indexOf(',') + 1), 0).length, written.length);
        assertEquals(0x89, written[0] & 0xff);
    }

    @Test
    public void appLogoutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        SCWebViewActivity activity = start(null);
        HppApplication.Globals.getConfigValue().setLoggedIn(true);
        HppApplication.isLoggedIn = true;
        activity.binding.flexWebView.invoke("appLogout", "[]");
        idleUntil(activity::isFinishing);
        assertFalse(HppApplication.Globals.getConfigValue().isLoggedIn());
        assertFalse(HppApplication.isLoggedIn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCIDLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void setAppPushReturnsThePhoneLoginResult() throws Exception {
        SCWebViewActivity activity = start("phoneNumLoginAfter");
        activity.binding.flexWebView.invoke("setAppPush", "[\"success\"]");
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("isPhLoginStatus"));
    }
}
