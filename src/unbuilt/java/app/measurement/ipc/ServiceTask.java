/*
 * Runnable that carries one deferred request to the measurement manager, and the constructor used
 * decides which request. The EventData constructor sets kind to 0 and the string constructor sets
 * it to 1. run switches on kind, fetches the manager from the service and calls ensureReady and
 * then ensureInitialized. It then hands the work to the manager's enqueue as an UploadTask or a
 * BundleTask.
 */
package app.measurement.ipc;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import services.ServicesAvailability;

public final class ServiceTask implements Runnable {
    /**
     * Selects the branch in run. Only 0 is matched explicitly, and any other value takes the
     * default branch.
     */
    public final int kind;
    public final com.google.android.gms.internal.measurement.o1_2 callback;
    public final AppMeasurementDynamiteService service;
    /**
     * Holds an EventData when kind is 0 and a String otherwise. run casts it back on that basis,
     * so kind and payload must be set together.
     */
    public final Object payload;
    public final String name;

    public ServiceTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.o1_2 callback, EventData payload, String name) {
        this.kind = 0;
        this.callback = callback;
        this.payload = payload;
        this.name = name;
        this.service = service;
    }

    /**
     * name comes before payload here, and run passes them to BundleTask in that same order.
     */
    public ServiceTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.o1_2 callback, String name, String payload) {
        this.kind = 1;
        this.callback = callback;
        this.name = name;
        this.payload = payload;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MeasurementManager manager = service.c.getMeasurementManager();
                com.google.android.gms.internal.measurement.o1_2 appMeasurementServiceSink = callback;
                EventData eventData = (EventData) payload;
                String str = name;
                manager.ensureReady();
                manager.ensureInitialized();
                androidx.lifecycle.q_2 serviceHelper = manager.getServiceHelper();
                // 12451000 is the minimum required services version
                if (ServicesAvailability.instance.check(serviceHelper.b(), 12451000) != 0) {
                    manager.getLogger().warn.log("Not bundling data. Service unavailable or out of date");
                    // When check returns anything but 0, no UploadTask is queued. The sink and an
                    // empty byte array go to Q instead.
                    manager.getServiceHelper().Q(appMeasurementServiceSink, new byte[0]);
                } else {
                    manager.enqueue(new UploadTask(manager, eventData, str, appMeasurementServiceSink, 1));
                }
                break;
            }
            default: {
                MeasurementManager manager = service.c.getMeasurementManager();
                com.google.android.gms.internal.measurement.o1_2 appMeasurementServiceSink = callback;
                String str2 = name;
                String str3 = (String) payload;
                manager.ensureReady();
                manager.ensureInitialized();
                manager.enqueue(new BundleTask(manager, str2, str3, manager.createAppCallback(false), appMeasurementServiceSink));
                break;
            }
        }
    }
}
