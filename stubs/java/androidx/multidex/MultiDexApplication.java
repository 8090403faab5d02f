// Stand-in for androidx.multidex.MultiDexApplication (AAR only): an Application; multidex is not needed on API 21+.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
