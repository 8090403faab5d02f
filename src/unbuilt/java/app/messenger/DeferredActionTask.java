/*
 * Runs one of five deferred actions on a payload whose type depends on kind: 0 fails a pending
 * completion source with a TIMEOUT IOException, 1 releases a connection holder, 2 pushes storage
 * consent settings to the measurement service, 3 clears that service's connection after a
 * disconnect, and any other value force-releases a wake lock. The payload is cast without checks,
 * so each kind must be paired with the matching payload type when the task is built.
 */
package app.messenger;

import android.os.RemoteException;
import android.util.Log;

import j6.ConnectionHolder;
import j6.ConsentService;
import j6.MeasurementService;
import j6.ServiceConnectionWrapper;

import java.io.IOException;

public final class DeferredActionTask implements Runnable {
    public final Object payload;
    public final int kind;

    public DeferredActionTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                IOException iOException = new IOException("TIMEOUT");
                // trySetException returns false when the source has already completed, so a reply
                // that arrived first is kept and the warning is logged only for a real timeout.
                if (((n6.TaskCompletionSource) this.payload).trySetException(iOException)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 1:
                ((ConnectionHolder) this.payload).release();
                return;
            case 2: {
                MeasurementService measurementService = (MeasurementService) this.payload;
                ConsentService consentService = measurementService.consentService;
                if (consentService == null) {
                    measurementService.getLogger().errors.log("Failed to send storage consent settings to service");
                } else {
                    try {
                        // onServiceCallSucceeded runs only when setConsent returns without a
                        // RemoteException.
                        consentService.setConsent(measurementService.buildConsent(false));
                        measurementService.onServiceCallSucceeded();
                    } catch (RemoteException e) {
                        measurementService.getLogger().errors.logDetail(e, "Failed to send storage consent settings to the service");
                    }
                }
                return;
            }
            case 3: {
                MeasurementService measurementService = ((ServiceConnectionWrapper) this.payload).service;
                // The consent service is set to null before onServiceDisconnected runs, so a later
                // kind-2 task on this service logs the failure instead of calling the dropped
                // connection.
                measurementService.consentService = null;
                measurementService.onServiceDisconnected();
                return;
            }
            default: {
                m6.WakeLock wakeLock = (m6.WakeLock) this.payload;
                synchronized (wakeLock.mutex) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.release();
                        // Still held: drop the last reference directly.
                        if (wakeLock.isHeld()) {
                            wakeLock.referenceCount = 1;
                            wakeLock.releaseReference();
                        }
                    }
                }
                return;
            }
        }
    }
}
