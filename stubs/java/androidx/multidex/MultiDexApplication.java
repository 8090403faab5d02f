/* Stand-in for androidx.multidex.MultiDexApplication (an AAR): an Application that calls MultiDex.install. */
package androidx.multidex;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
