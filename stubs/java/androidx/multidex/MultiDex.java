/* Stand-in for androidx.multidex.MultiDex (an AAR): on API 21+ the platform loads every dex itself, so install has nothing to add. */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
