package androidx.activity;

import android.content.Intent;
import android.os.Parcelable;

/**
 * R8 outline of the API 33 Intent.getParcelableExtra(String, Class) call.
 */
public final class k_2 {
    private k_2() {
    }

    public static Object e(Intent intent, String key) {
        return intent.getParcelableExtra(key, Parcelable.class);
    }
}
