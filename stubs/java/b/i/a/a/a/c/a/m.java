// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.a.a.c.a;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Size;
import android.view.View;

import b.i.a.a.a.c.i_2;

/** The Pass iris authenticator: there is no iris camera, so it can't start. */
public class m {
    public abstract static class c_2 {
        public abstract void onAuthenticationError(int errMsgId, CharSequence errString);
        public abstract void onAuthenticationFailed();
        public abstract void onAuthenticationHelp(int helpMsgId, CharSequence helpString);
        public abstract void onAuthenticationSucceeded(byte[] contextData);
        public void onIRImage(byte[] image, int width, int height) {
        }
    }

    public void b(Context context) throws i_2 {
        throw new i_2(i_2.VENDOR_NOT_SUPPORTED);
    }

    public Size b() { return new Size(0, 0); }
    public void a(int mode) { }
    public void a(boolean enabled) { }

    public void a(byte[] challenge, CancellationSignal cancel, c_2 callback, View preview) {
        callback.onAuthenticationError(1, "iris camera is not available");
    }
}
