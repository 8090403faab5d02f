// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.a.a.c.a;

import android.content.Context;

import b.i.a.a.a.c.i_2;
import b.i.a.d.a.c_2;

/** The Pass fingerprint authenticator: there is no Pass sensor, so it can't start. */
public class e_2 {
    public interface a_2 {
        void onFinished(int statusCode);
        void onReady();
        void onStarted();
        void onCompleted();
    }

    public void b(Context context) throws i_2 {
        throw new i_2(i_2.VENDOR_NOT_SUPPORTED);
    }

    public void a(a_2 callback) throws c_2 {
        throw new c_2("fingerprint service is not available");
    }
}
