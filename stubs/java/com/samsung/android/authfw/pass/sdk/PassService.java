// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package com.samsung.android.authfw.pass.sdk;

public class PassService {
    public interface ActivateLicenseListener {
        void onFinished(int statusCode);
    }
}
