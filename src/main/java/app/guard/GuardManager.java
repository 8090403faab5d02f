package app.guard;

import android.annotation.SuppressLint;
import android.content.Context;

import secureview.SecureViewApplication;
import secureview.SecureViewConfig;
import secureview.SecureViewSupport;

/**
 * Holds the context from the first getInstance call. resetState reads that context, so getInstance
 * has to run before it.
 */
public final class GuardManager extends SecureViewSupport {

    public final ConnectionState helper = new ConnectionState();


    @SuppressLint("StaticFieldLeak")
    public static Context context = null;

    @SuppressLint("StaticFieldLeak")
    public static GuardManager instance = null;

    /**
     * Only the first call stores its context. Later calls return the existing instance and ignore
     * their argument.
     */
    public static GuardManager getInstance(Context context2) {

        if (instance == null) {
            synchronized (GuardManager.class) {
                instance = new GuardManager();
                context = context2;
            }
        }
        return instance;
    }

    // Resets the secure view configuration of the running application.
    public static void resetState() {

        Context applicationContext = context.getApplicationContext();

        // If the application class is itself a SecureViewApplication, its config is edited
        // directly. Otherwise the shared instance, if there is one, gets the same default mode.
        if (SecureViewSupport.isSecureViewApplication(applicationContext.getClass())) {
            SecureViewApplication application = (SecureViewApplication) applicationContext;
            if (application.config == null) application.config = new SecureViewConfig();
            application.config.defaultMode = -999;
        } else {
            SecureViewApplication instance = SecureViewApplication.getInstance();
            if (instance != null) {
                if (instance.config == null) instance.config = new SecureViewConfig();
                instance.config.defaultMode = -999;
            }
        }

        // In both cases the shared config is then marked modified, and the current mode is set as
        // well as the default.
        SecureViewApplication application = SecureViewApplication.getInstance();
        SecureViewConfig config = application.config;
        if (config != null) {
            config.modified = true;
            config.currentMode = -999;
        }

    }

}
