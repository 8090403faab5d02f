/*
 * A service that holds the current ASM operation for AsmLibActivity, which binds to it in-process
 * and reaches it through AsmBinder.getService. The activity sets and reads the operation field
 * directly.
 */
package com.samsung.sds.fido.uaf.asm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.samsung.sds.fido.uaf.asm.operation.AsmOperation;

public class AsmService extends Service {

    // Log tag
    private static final String LOG_TAG = "AsmService";

    private final IBinder binder = new AsmBinder();

    AsmOperation operation = null;

    public final class AsmBinder extends Binder {

        public AsmService getService() {
            return AsmService.this;
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);

        // START_REDELIVER_INTENT makes the system restart the service and redeliver the last start
        // intent if the process is killed while the service is started.
        return Service.START_REDELIVER_INTENT;
    }
}
