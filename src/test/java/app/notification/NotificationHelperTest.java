package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tms.sdk.push.PushReceiver;

import prefs.KeyboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private Notification deliver(Application app, int id) {
        Intent push = new Intent("com.google.android.fcm.intent.RECEIVE").setClass(app, PushReceiver.class);
        push.putExtra("i", "M001");
        push.putExtra("notiTitle", "Points added");
        push.putExtra("notiMsg", "500 welfare points were added.");
        push.putExtra("notificationId", id);
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    @Test
    public void aPushMessageIsShownWithItsTitleAndTextInTheBigTextStyle() {
        Application app = RuntimeEnvironment.getApplication();
        Notification n = deliver(app, 7);

        assertEquals("Points added", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("500 welfare points were added.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("500 welfare points were added.", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void afterTheVibrationSettingChangesAPushIsPostedToTheChannelThatReplacedTheOldOne() {
        Application app = RuntimeEnvironment.getApplication();
        deliver(app, 7);
        KeyboardHelper.putString(app, "vibe_flag", "Y");
        Notification n = deliver(app, 8);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
    }
}
