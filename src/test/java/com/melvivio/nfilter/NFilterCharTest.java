package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NFilterCharTest {
    @Test
    public void backCancelsWith110() {
        NFilterChar screen = Robolectric.buildActivity(NFilterChar.class).setup().get();

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(110, shadowOf(screen).getResultIntent().getIntExtra(Tracker.text(""), -1));
    }

    @Test
    public void missingMaxInputExtraKeepsTheDefaultOf18() {
        NFilterChar screen = Robolectric.buildActivity(NFilterChar.class).setup().get();

        assertEquals(18, (int) ReflectionHelpers.getField(screen, "maxInputLength"));
    }
}
