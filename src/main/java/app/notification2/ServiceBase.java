package app.notification2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A started (not bound) service of the push SDK. */
public abstract class ServiceBase extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
