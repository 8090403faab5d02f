/*
 * Stand-in for the AhnLab V3 Mobile Plus SDK's secure-view Application (obfuscated in the app;
 * served by no registry): the app registers none, so there is no instance.
 */
package secureview;

import android.app.Application;
import android.content.Context;

public class SecureViewApplication extends Application {
    private static SecureViewApplication instance;
    public SecureViewConfig config;

    public SecureViewApplication() {
        instance = this;
    }

    public static SecureViewApplication getInstance() {
        return instance;
    }

    public void remove(Context context) {
        config = null;
    }
}
