package com.belrelor.com.belrelor.welfare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Voice search: the recogniser's final result is shown and, a second later, handed on to the
 * web view with the recognised text; a partial result only updates the text.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionTest {

    private static Bundle results(String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }

    @Test
    public void finalResultGoesToTheWebViewAfterASecond() {
        // the microphone permission is already given, so the screen asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        SpeechRecognitionActivity activity = Robolectric.buildActivity(SpeechRecognitionActivity.class).setup().get();

        activity.getListener().onPartialResults(results("우"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("우", activity.binding.speechRecognitionTxt.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.getListener().onResults(results("우유"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("우유", next.getStringExtra("voiceSearchResult"));
        assertTrue(activity.isFinishing());
    }
}
