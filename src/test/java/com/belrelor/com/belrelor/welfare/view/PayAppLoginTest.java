package com.belrelor.com.belrelor.welfare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.model.AppService;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.model.RetrofitClient;
import app.server.ApiServerStub;
import app.server.PayAppStub;
import listeners.MonimoPayAutoLoginCallback;
import retrofit2.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * App-card and Monimo pay logins: the hand-off intent to the card or Monimo app (its stand-in
 * confirms the settlement for its signed-in user), then the return to the screen logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAppLoginTest {
    private ApiServerStub server;
    private final OtherLoginTestSupport looper = new OtherLoginTestSupport();
    private final Context context = RuntimeEnvironment.getApplication();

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
    public void appCardHandOffAndReturnLogIn() throws Exception {
        PayAppStub.install(context, PayAppStub.CARD_APP);
        ActivityController<AppCardLoginActivity> controller = Robolectric.buildActivity(AppCardLoginActivity.class,
                new Intent(context, AppCardLoginActivity.class)).setup();
        AppCardLoginActivity activity = controller.get();
        activity.binding.confirmButton.performClick();
        looper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent handOff = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        assertEquals("mpocket.online.ansimclick://xid=APPCARD", handOff.getDataString());
        assertTrue((handOff.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(new PayAppStub(server, "user1").answer(handOff));

        controller.pause().resume();
        looper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Y", web.getStringExtra("isSplash"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void monimoHandOffAndReturnLogIn() throws Exception {
        PayAppStub.install(context, PayAppStub.MONIMO_APP);
        ActivityController<MonimoPayLoginActivity> controller = Robolectric.buildActivity(MonimoPayLoginActivity.class,
                new Intent(context, MonimoPayLoginActivity.class)).setup();
        MonimoPayLoginActivity activity = controller.get();
        assertTrue(activity.isMonimoInstalled);
        activity.binding.button.performClick();
        looper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent handOff = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayAppStub.MONIMO_APP, handOff.getPackage());
        assertEquals("monimopay", handOff.getScheme());
        assertEquals("MONIMOPAY", PayAppStub.xid(handOff));
        assertTrue(new PayAppStub(server, "user1").answer(handOff));

        controller.pause().resume();
        looper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnconfirmedMonimoDealIsRefusedWithItsMessage() throws Exception {
        // user2's session is open at the server; the Monimo app confirms nothing
        ((AppService) RetrofitClient.getInstance().create()).login(new LoginReqDTO("AS", null, null, "secret99", "user2",
                null, null, null, null, null, null, null, null, null, null, null, null, "")).execute();
        PayAppStub.install(context, PayAppStub.MONIMO_APP);
        ActivityController<MonimoPayLoginActivity> controller = Robolectric.buildActivity(MonimoPayLoginActivity.class,
                new Intent(context, MonimoPayLoginActivity.class)).setup();
        MonimoPayLoginActivity activity = controller.get();
        activity.binding.button.performClick();
        looper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayAppStub.MONIMO_APP, shadowOf(activity).getNextStartedActivity().getPackage());

        controller.pause().resume();
        looper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(OtherLoginTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "결제 앱에서 확인되지 않은 거래입니다."));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedAutoLoginKeyLeavesAutoLoginOff() throws Exception {
        MonimoPayLoginActivity activity = Robolectric.buildActivity(MonimoPayLoginActivity.class,
                new Intent(context, MonimoPayLoginActivity.class)).setup().get();
        // no session: the server refuses with 5004 and sends no key
        Call<ResultDTO> call = ((AppService) RetrofitClient.getInstance().create()).getAutoLgnUkey(new LoginReqDTO());
        new MonimoPayAutoLoginCallback(activity).onResponse(call, call.clone().execute());
        assertFalse(HppApplication.Globals.getConfigValue().isAutoLogin());
    }

    @Test
    public void withoutMonimoTheButtonOpensItsStorePage() throws Exception {
        MonimoPayLoginActivity activity = Robolectric.buildActivity(MonimoPayLoginActivity.class,
                new Intent(context, MonimoPayLoginActivity.class)).setup().get();
        activity.binding.button.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=net.ib.android.smcard&referrer=" + context.getPackageName(), store.getDataString());
    }
}
