package app.guard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import secureview.SecureViewApplication;
import secureview.SecureViewSupport;

/**
 * Posted to the main thread when a failure response carries RA "N". It only removes on service
 * versionCode above 2031. Every exception is swallowed, including its own IllegalStateException.
 */
public final class RemoveGuardTask implements Runnable {

    @Override
    public final void run() {

        // Ensures GuardManager.context is set before it is read.
        GuardManager.getInstance(GuardClient.appContext);

        try {
            Context context1 = GuardManager.context;

            PackageManager pm = context1.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("com.ahnlab.v3mobileplus", PackageManager.GET_META_DATA);
            boolean newerVersion;
            if (packageInfo != null) {
                newerVersion = packageInfo.versionCode > 2031;
            }
            else {
                newerVersion = false;
            }

            if (newerVersion) {
                Context applicationContext = GuardManager.context.getApplicationContext();
                if (SecureViewSupport.isSecureViewApplication(applicationContext.getClass())) {
                    throw new IllegalStateException("Cannot remove when SecureViewApplication is registered in AndroidManifest.xml");
                } else {
                    SecureViewApplication instance = SecureViewApplication.getInstance();
                    if (instance != null) {
                        instance.remove(GuardManager.context);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
