package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pririra.launcher.data.LauncherServiceConfigData;
import com.pririra.launcher.data.LauncherTemporaryData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pririra.LauncherServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherPririRaTest {
    private Application app;
    private LauncherServer server;
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LauncherServer();
        LauncherPririRa.getInstance().init(app, (code, message) -> results.add(code));
    }

    // The launcher ID initPririRaSDK keeps past its gates (which stop at -241 here).
    private void keepLauncherId() {
        LauncherTemporaryData temp = LauncherTemporaryData.getInstance();
        temp.init(app);
        temp.setTempLauncherID("L-1");
        temp.saveData();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void keepConfig(JSONObject config) {
        LauncherServiceConfigData data = LauncherServiceConfigData.getInstance();
        data.init(app);
        data.setData(config.toString());
        data.saveData();
    }

    private void keepDownloadTime(long time) {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putLong("", time).commit();
    }

    @Test
    public void startGatesRefuseInOrder() {
        LauncherPririRa launcher = LauncherPririRa.getInstance();
        launcher.initPririRaSDK("", server.url("/config"));
        launcher.initPririRaSDK("L-1", server.url("/config"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The telephony service's name is a blanked literal, so no TelephonyManager is found.
        launcher.initPririRaSDK("L-1", server.url("/config"));
        launcher.setServiceAgreement("20260101", "C-1", true);
        // The agreement states are blanked literals too: a kept agreement reads as refused.
        launcher.initPririRaSDK("L-1", server.url("/config"));
        assertEquals(List.of(-214, -300, -241, -244), results);
    }

    @Test
    public void withoutConfigItDownloadsItThenRegisters() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server.config.put("cacheBaseTime", "0400");
        keepLauncherId();

        new LauncherPririRaPreparation(app, server.url("/config")).startPushTokenDownload();
        await(() -> !results.isEmpty());

        assertEquals(1, server.configDownloads);
        assertEquals(List.of(0), results);
        assertEquals(List.of("REGISTRATION"), server.requests);
        LauncherServiceConfigData data = LauncherServiceConfigData.getInstance();
        data.init(app);
        assertEquals("0400", data.getCacheBaseTime());
        assertTrue(server.launchers.containsKey("L-1"));
    }

    @Test
    public void configCacheRule() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        keepLauncherId();

        // No cache base time: the kept config is downloaded again.
        keepConfig(new JSONObject().put("callQuestServerUrl", server.url("/callquest")));
        new LauncherPririRaPreparation(app, server.url("/config")).startPushTokenDownload();
        await(() -> results.size() == 1);
        assertEquals(1, server.configDownloads);

        // A cache base time and no download time kept: the config is used as it is.
        keepConfig(new JSONObject().put("callQuestServerUrl", server.url("/callquest")).put("cacheBaseTime", "0400"));
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
        // A new token, so that the registration that follows is sent again.
        app.getSharedPreferences("pririra_launcher_local", Context.MODE_PRIVATE).edit().clear().commit();
        new LauncherPririRaPreparation(app, server.url("/config")).startPushTokenDownload();
        await(() -> results.size() == 2);
        assertEquals(1, server.configDownloads);
        assertEquals(List.of(0, 0), results);
        assertEquals(List.of("REGISTRATION", "REGISTRATION"), server.requests);
    }

    @Test
    public void connectionDelayHoldsTheStart() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        keepLauncherId();
        keepConfig(new JSONObject().put("callQuestServerUrl", server.url("/callquest")).put("asConnectionDelayTime", 10));
        keepDownloadTime(System.currentTimeMillis() - 5 * 60000L);
        new LauncherPririRaPreparation(app, server.url("/config")).startPushTokenDownload();
        await(() -> !results.isEmpty());
        assertEquals(List.of(-245), results);
        assertEquals(0, server.configDownloads);

        results.clear();
        keepDownloadTime(System.currentTimeMillis() - 11 * 60000L);
        new LauncherPririRaPreparation(app, server.url("/config")).startPushTokenDownload();
        await(() -> !results.isEmpty());
        assertEquals(List.of(0), results);
    }
}
