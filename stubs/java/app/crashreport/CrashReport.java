// Stand-in for a Firebase internal (crashlytics report; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

import java.nio.charset.Charset;

public class CrashReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
