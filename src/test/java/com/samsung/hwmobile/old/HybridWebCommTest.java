package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.web.HybridWebComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.web.JavascriptBridge;

/** The old hybrid screen HybridWebComm, started by intent. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebCommTest {
    private static final String BASE = "http://127.0.0.1:18080";

    @Before
    public void setUp() {
        System.setProperty(AppConstants.SERVER_PROPERTY, BASE);
    }

    @After
    public void tearDown() {
        System.clearProperty(AppConstants.SERVER_PROPERTY);
    }

    static HybridWebComm open(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HybridWebComm.class).putExtra("web_request_url", url);
        return Robolectric.buildActivity(HybridWebComm.class, i).setup().get();
    }

    static JavascriptBridge bridge(HybridWebComm a) {
        return (JavascriptBridge) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("HppAppInterface");
    }

    @Test
    public void baseSiteUrlsLoadInPlaceAndOtherUrlsLeaveTheScreen() {
        HybridWebComm onSite = open(BASE + "/benefit.do");
        assertEquals(BASE + "/benefit.do", shadowOf((WebView) onSite.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(onSite.isFinishing());

        HybridWebComm offSite = open("https://other.example/page");
        Intent browser = shadowOf(offSite).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
        assertTrue(offSite.isFinishing());

        HybridWebComm phone = open("tel:0215880000");
        assertEquals(Intent.ACTION_DIAL, shadowOf(phone).getNextStartedActivity().getAction());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void loginResultFromThePageReturnsTheReturnUrlOnTheBaseSite() {
        HybridWebComm a = open(BASE + "/login.do");
        bridge(a).sappLgnAk("{\"rtrnUrl\":\"/login.do?goUrl=/benefit.do\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(BASE + "/benefit.do", result.getStringExtra("rtrnUrl"));
        assertEquals(1, result.getIntExtra("finish", 0));
    }

    @Test
    public void loginResultWithAnEmptyGoUrlReturnsTheBaseSite() {
        HybridWebComm a = open(BASE + "/login.do");
        bridge(a).sappLgnAk("{\"rtrnUrl\":\"/login.do?goUrl=\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        assertEquals(BASE, shadowOf(a).getResultIntent().getStringExtra("rtrnUrl"));
    }

    @Test
    public void ssoWindowOpensTheSsoPageWithTheEncodedReturnUrl() {
        HybridWebComm a = open(BASE + "/main.do");
        bridge(a).openSsoWindow("{\"rtrnUrl\":\"https://mall.example/a?b=1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent sso = shadowOf(a).getNextStartedActivity();
        assertEquals(BASE + "/sso.jsp?rtrnUrl=https%3A%2F%2Fmall.example%2Fa%3Fb%3D1&ssoTkn=", sso.getDataString());
    }
}
