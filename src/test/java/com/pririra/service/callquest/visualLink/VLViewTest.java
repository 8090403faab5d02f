package com.pririra.service.callquest.visualLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import callquest.CallQuestPayloadData;

import com.pririra.launcher.LauncherPririRa;
import com.pririra.launcher.LauncherServiceListener;
import com.pririra.launcher.data.LauncherServiceConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VLViewTest {
    private static final String URL = "https://127.0.0.1/visual-link";

    private void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void visualLinkOpensItsUrlInTheConfiguredBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "org.mozilla.firefox");
        LauncherServiceConfigData config = LauncherServiceConfigData.getInstance();
        config.init(app);
        config.setData("{\"webBrowserSequence\":\"com.android.chrome,org.mozilla.firefox\"}");
        config.saveData();
        List<String> finished = new ArrayList<>();
        LauncherPririRa.getInstance().setServiceListener(new LauncherServiceListener() {
            @Override
            public void onService() {
            }

            @Override
            public void onTestFinished(String testId) {
                finished.add(testId);
            }
        });

        // Started from the manifest; its extra names are blanked literals, so all extras share one
        // key and the type can't name a web URL: the link is opened through launchWebPage.
        VLView view = Robolectric.buildActivity(VLView.class,
                new Intent(app, VLView.class).putExtra("", URL)).setup().get();
        assertNull(shadowOf(app).getNextStartedActivity());

        view.launchWebPage(1, URL);
        assertNull(shadowOf(app).getNextStartedActivity());

        view.testId = "T-1";
        view.payload = new CallQuestPayloadData();
        view.launchWebPage(1, URL);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(URL), opened.getData());
        assertEquals("org.mozilla.firefox", opened.getPackage());
        assertEquals(List.of("T-1"), finished);

        view.payload.reason = "com.android.chrome";
        install(app, "com.android.chrome");
        view.launchWebPage(1, URL);
        assertEquals("com.android.chrome", shadowOf(app).getNextStartedActivity().getPackage());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(view.isFinishing());
    }
}
