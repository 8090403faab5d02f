package com.tms.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.samsung.hwmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.KeyboardHelper;

@RunWith(RobolectricTestRunner.class)
public class DefaultDialogTest {

    @Test
    public void thePopupShowsThePushAndItsOpenButtonStartsTheClickActivity() {
        Application app = RuntimeEnvironment.getApplication();
        KeyboardHelper.putString(app, "rightButtonText", "Open");
        KeyboardHelper.putString(app, "NotificationClickActivityClass", "com.belrelor.com.belrelor.welfare.SplashActivity");
        Intent push = new Intent(app, DefaultDialog.class);
        push.putExtra("i", "M002");
        push.putExtra("t", "T");
        push.putExtra("notiTitle", "Claim approved");
        push.putExtra("notiMsg", "Your medical claim was approved.");

        DefaultDialog dialog = Robolectric.buildActivity(DefaultDialog.class, push).setup().get();

        assertEquals("Claim approved", ((TextView) dialog.findViewById(R.id.dialog_textview_title)).getText().toString());
        assertEquals("Your medical claim was approved.", dialog.contentView.getText().toString());
        assertEquals(View.GONE, dialog.mediaContainer.getVisibility());

        dialog.rightButton.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belrelor.com.belrelor.welfare.SplashActivity", opened.getComponent().getClassName());
        assertEquals("M002", opened.getStringExtra("i"));
        assertTrue(dialog.isFinishing());
    }
}
