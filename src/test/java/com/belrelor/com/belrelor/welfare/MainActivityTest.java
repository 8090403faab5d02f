package com.belrelor.com.belrelor.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.belrelor.com.belrelor.welfare.util.ContactsActivity;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import com.belrelor.com.belrelor.welfare.view.OnBoardingVideoActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;
import com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity;

import kr.co.belrelor.core.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.server.ApiServerStub;

/**
 * The developer menu: each button opens its screen, the exit button its bottom sheet; a voice
 * search answer (request 2000, result 1000) is shown; the network example shows the API server's
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] buttons = {
                {activity.binding.btnGoToAppSetting, AppSettingMemberActivity.class},
                {activity.binding.btnGoToWebview, SCWebViewActivity.class},
                {activity.binding.btnGoToNetworkExample, RetrofitActivity.class},
                {activity.binding.btnGoToCheckPermission, PermissionActivity.class},
                {activity.binding.btnGoToSelectCompany, SelectCompanyActivity.class},
                {activity.binding.btnGetContact, ContactsActivity.class},
                {activity.binding.btnGoToSpeechRecognitionTest, SpeechRecognitionActivity.class},
                {activity.binding.btnGoToLogin, SCIDLoginActivity.class},
                {activity.binding.btnOnBoarding, OnBoardingVideoActivity.class},
        };
        for (Object[] button : buttons) {
            ((Button) button[0]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            // the manifest declares it, so Android would start it
            activity.getPackageManager().getActivityInfo(next.getComponent(), 0);
        }

        activity.binding.btnExitPopup.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopUpMenuBottomSheet);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.samsung.hwmobile.R.id.btn_popup_exit).isShown());
    }

    @Test
    public void voiceSearchResultIsShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onActivityResult(2000, 1000, new Intent().putExtra("voiceSearchResult", "우유"));
        assertEquals("우유", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(2000, 0, new Intent().putExtra("voiceSearchResult", "빵"));
        assertEquals("우유", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkExampleShowsTheServersAnswer() throws Exception {
        ApiServerStub server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        try {
            RetrofitActivity activity = Robolectric.buildActivity(RetrofitActivity.class).setup().get();
            TextView answer = activity.findViewById(com.samsung.hwmobile.R.id.retrofit_answer);
            for (int i = 0; i < 250 && answer.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(answer.getText().toString(), answer.getText().toString().startsWith("up "));
        } finally {
            System.clearProperty(ApiServerStub.PROPERTY);
            server.stop();
        }
    }
}
