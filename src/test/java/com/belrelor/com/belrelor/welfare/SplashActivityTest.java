package com.belrelor.com.belrelor.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.OnBoardingVideoActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;
import com.samsung.hwmobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.model.WelfareCommonDTO;
import app.server.ApiServerStub;
import config.AppConfig;

/** The app's start from the manifest's launcher against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void firstStartListsTheServersCompaniesAndChoosingOneOpensTheIdLogin() throws Exception {
        SplashActivity splash = launch();

        // first start: the access-rights guide, its OK asks for the notification permission
        Dialog guide = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(),
                ShadowDialog::getLatestDialog);
        guide.findViewById(R.id.app_access_rights_btn_positive).performClick();
        idle();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.POST_NOTIFICATIONS", asked[0]);
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(1000, asked, new int[]{0});

        // the one-time consent, then the onboarding
        AlertDialog consent = await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), ShadowAlertDialog::getLatestAlertDialog);
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = await(() -> shadowOf(splash).peekNextStartedActivity() != null, () -> shadowOf(splash).getNextStartedActivity());
        assertEquals(OnBoardingVideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HppApplication.Globals.getConfigValue().getPreferences().getBoolean("query_all_package_agree", false));

        OnBoardingVideoActivity onBoarding = Robolectric.buildActivity(OnBoardingVideoActivity.class, next).setup().get();
        onBoarding.binding.btnOnBoardingStart.performClick();
        next = shadowOf(onBoarding).getNextStartedActivity();
        assertEquals(SelectCompanyActivity.class.getName(), next.getComponent().getClassName());

        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, next).setup().get();
        idle();
        ListView list = select.binding.companyList;
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("C001", ((WelfareCommonDTO) list.getAdapter().getItem(0)).getClcmId());
        assertEquals("벨렐로 복지", ((WelfareCommonDTO) list.getAdapter().getItem(0)).getClcmNm());

        // the drawn list: its first row is laid out on screen, and choosing it opens the login
        View row = list.getChildAt(0);
        assertTrue("the list draws its rows", row != null && row.getHeight() > 0 && list.getHeight() > 0);
        assertEquals("벨렐로 복지", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        next = shadowOf(select).getNextStartedActivity();
        assertEquals(SCIDLoginActivity.class.getName(), next.getComponent().getClassName());
        AppConfig config = HppApplication.Globals.getConfigValue();
        assertEquals("C001", config.getCompanyCode());
        assertEquals("벨렐로 복지", config.getCompanyName());
    }

    @Test
    public void failedHealthCheckEndsInTheExitDialog() throws Exception {
        server.stop(); // nothing answers at the set address
        launch();
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(app.getString(R.string.error_message_server_down), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(R.string.btn_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aHealthCheckAnsweredWithAnErrorStatusEndsInTheExitDialog() throws Exception {
        System.setProperty(ApiServerStub.PROPERTY, System.getProperty(ApiServerStub.PROPERTY) + "/gone"); // each path answers 404
        launch();
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(app.getString(R.string.error_message_server_down), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void disabledCompanyEndsInTheExitDialog() throws Exception {
        AppConfig config = HppApplication.Globals.getConfigValue();
        config.getPreferences().edit().putBoolean("pref_tutorial_done", true).commit();
        config.setCompanyCode("C002"); // the server's company with its service switched off
        SplashActivity splash = launch();
        AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, ShadowAlertDialog::getLatestAlertDialog);
        assertEquals(app.getString(R.string.login_select_company_text7), shadowOf(dialog).getMessage().toString());
        assertTrue(splash.finishPending);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    /** Starts the manifest's launcher activity on a device with a network. */
    static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).create();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        return controller.start().resume().visible().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(BooleanSupplier done, java.util.function.Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return value.get();
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
