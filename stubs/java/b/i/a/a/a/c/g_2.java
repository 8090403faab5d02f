// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.a.a.c;

import android.content.Context;

import b.i.a.a.a.b.a.e_2;
import com.samsung.android.authfw.pass.sdk.AuthenticateListener;
import com.samsung.android.authfw.pass.sdk.PassService;

/** The Pass client. Status 0 is the device status "ready"; every operation is refused. */
public class g_2 {
    /** The Pass answer for a refused licence (anything but 176 is a refusal). */
    public static final int LICENSE_REFUSED = 177;
    /** The Pass answer for an operation the service refuses. */
    public static final int STATUS_REFUSED = 255;

    private Context context;

    public void initialize(Context context) throws i_2 {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = context;
    }

    public int f() { return 0; }
    public boolean b(String authenticator) { return true; }
    public boolean a(String authenticator) { return false; }
    public byte[] b() { return null; }

    public void activateLicense(PassService.ActivateLicenseListener listener) {
        listener.onFinished(LICENSE_REFUSED);
    }

    public void confirmSamsungAccount(AuthenticateListener listener) { listener.onFinished(STATUS_REFUSED, null); }
    public void registerAuthenticator(String authenticator, AuthenticateListener listener) { listener.onFinished(STATUS_REFUSED, null); }
    public void prepareForBind(e_2 request, AuthenticateListener listener) { listener.onFinished(STATUS_REFUSED, null); }
    public void prepareForAuthenticate(e_2 request, AuthenticateListener listener) { listener.onFinished(STATUS_REFUSED, null); }
    public void prepareForUnbind(e_2 request, AuthenticateListener listener) { listener.onFinished(STATUS_REFUSED, null); }
    public void bind(AuthenticateListener listener, byte[] contextData) { listener.onFinished(STATUS_REFUSED, null); }
    public void authenticate(String authenticator, AuthenticateListener listener, byte[] contextData) { listener.onFinished(STATUS_REFUSED, null); }
    public void unbind(AuthenticateListener listener, byte[] contextData) { listener.onFinished(STATUS_REFUSED, null); }
}
