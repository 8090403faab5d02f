package androidx.activity;

import android.content.Intent;
import android.os.Parcelable;

/**
 * R8 outline of the API 33 Intent.getParcelableExtra(String, Class) call.
 */
public final class IntentApi33 {
    private IntentApi33() {
    }

    public static Object getParcelableExtra(Intent intent, String key) {
        return intent.getParcelableExtra(key, Parcelable.class);
    }
}
