package com.samsung.sds.uma.client.devkit.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.samsung.sds.uma.client.devkit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showToastInflatesTheToastLayoutWithTheMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ToastUtil.showToast(activity, "registered");

        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("registered", message.getText().toString());
    }
}
