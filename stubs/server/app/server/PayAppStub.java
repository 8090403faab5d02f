/*
 * Stand-in for the outside payment apps the logins hand off to: the card app kr.co.belrelor.mpocket
 * (app-card login) and the Monimo app net.ib.android.smcard (Monimo pay login). It is installed
 * into Robolectric's package manager so the install checks see it; answering a hand-off intent
 * does what the real app does for its signed-in user: it confirms the settlement named by the
 * intent's xid at the API server stand-in, after which the login screen's return path logs in.
 */
package app.server;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.Shadows;

public final class PayAppStub {
    public static final String CARD_APP = "kr.co.belrelor.mpocket";
    public static final String MONIMO_APP = "net.ib.android.smcard";

    private final ApiServerStub server;
    private final String loginId;

    /** A payment app whose signed-in user is loginId, confirming at server. */
    public PayAppStub(ApiServerStub server, String loginId) {
        this.server = server;
        this.loginId = loginId;
    }

    public static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The settlement code an intent hands over (its xid), or null when it names none. */
    public static String xid(Intent intent) {
        String data = intent.getDataString();
        int at = data == null ? -1 : data.indexOf("xid=");
        if (at < 0) return null;
        String rest = data.substring(at + 4);
        int end = rest.indexOf('&');
        return end < 0 ? rest : rest.substring(0, end);
    }

    /** Confirms the settlement of a hand-off intent; false when nothing was confirmed. */
    public boolean answer(Intent intent) {
        String xid = xid(intent);
        return xid != null && server.approveDeals(xid, loginId) > 0;
    }
}
