package com.belrelor.com.belrelor.welfare.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.config.ServerConfig;
import app.model.RetrofitClient;
import app.model.WelfareCommonDTO;
import app.server.ApiServerStub;
import app.util2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class HppApplicationTest {

    @Test
    public void manifestApplicationSetsItsConfigAndUserAgent() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HppApplication);
        // A device always has an ANDROID_ID; Robolectric starts with none, so the agent is built again with one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        app.onCreate();
        assertSame(app, HppApplication.Globals.getAppContext());
        HppApplication.Globals.getConfigValue().setCompanyCode("C001");
        assertEquals("C001", app.getSharedPreferences("preference_config", 0).getString("pref_clcm_id", ""));
        String agent = HppApplication.userAgent;
        assertTrue(agent, agent.endsWith("2.2.503;deviceId=" + AppUtils.getDeviceUuid(app) + ";appScheme=hwbluevery;package=belrelor; Mobile"));
    }

    @Test
    public void callThroughRetrofitClientReachesTheServerStandIn() throws Exception {
        ApiServerStub server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        try {
            ServerConfig.setEnvironment(0);
            assertEquals(server.url(), ServerConfig.baseUrl);
            ArrayList<WelfareCommonDTO> list = RetrofitClient.getInstance().create().getClcmList("C003", "2002").execute().body();
            assertEquals(1, list.size());
            assertEquals("점검 중 회사", list.get(0).getClcmNm());
            assertEquals("Y", list.get(0).getClcmSvTempStpYn());
        } finally {
            System.clearProperty(ApiServerStub.PROPERTY);
            server.stop();
        }
    }
}
