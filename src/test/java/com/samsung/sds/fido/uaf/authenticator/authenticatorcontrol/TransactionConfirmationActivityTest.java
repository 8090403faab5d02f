package com.samsung.sds.fido.uaf.authenticator.authenticatorcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.sds.fido.uaf.authenticator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TransactionConfirmationActivityTest {

    private Activity show(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionConfirmationActivity.class)
                .putExtra("type", "text/plain")
                .putExtra("content", text.getBytes(StandardCharsets.UTF_8));
        return Robolectric.buildActivity(TransactionConfirmationActivity.class, intent).setup().get();
    }

    @Test
    public void transactionTextIsShownAndConfirmRepliesStatusOne() {
        Activity activity = show("Transfer 10,000 KRW to kim");

        assertEquals("Transfer 10,000 KRW to kim",
                ((TextView) activity.findViewById(R.id.text_view)).getText().toString());
        activity.findViewById(R.id.confirm_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getShortExtra("statusCode", (short) 0));
    }

    @Test
    public void cancelRepliesStatusTwo() {
        Activity activity = show("Transfer 10,000 KRW to kim");

        activity.findViewById(R.id.cancel_button).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getShortExtra("statusCode", (short) 0));
    }
}
