/*
 * Dispatches one of five unrelated jobs on three untyped slots, chosen by kind. Kind 0 sends a
 * notification's message id over MessengerIpcClient and counts down a latch when that finishes; 1
 * replays lifecycle calls on a LifecycleCallback up to a saved stage; 2 queries the install
 * referrer service for a package; 3 logs a measurement event and may clear app state or log a
 * backfill; any other value fetches the app instance id. Each case casts its slots without checks,
 * so the slot contents must match the kind.
 */
package app.messenger;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.q0_2;

import j6.AppInstanceRequest;
import j6.AppMeasurementBase;
import j6.AppMeasurementHandler;
import j6.AppMeasurementImpl;
import j6.BrokerService;
import j6.ConsentService;
import j6.ConsentSettings;
import j6.EventStore;
import j6.MeasurementService;
import j6.PartitionRegistry;
import j6.ReferrerRequest;
import j6.ReferrerState;
import j6.ServiceHelper;

import java.util.concurrent.CountDownLatch;

import api.manager.CryptoKeys;
import p5.Preconditions;

public final class ServiceTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ServiceTask(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * This constructor reorders its arguments: obj goes to second, the parcelable to third and
     * obj2 to first, so new ServiceTask(context, notificationIntent, latch, 0) gives the layout
     * that case 0 reads.
     */
    public ServiceTask(Object obj, Parcelable parcelable, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.third = parcelable;
        this.first = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.first;
        Object obj3 = this.second;
        String str;
        switch (i) {
            case 0:
                n6.ResultTask forResult;
                NotificationIntent notificationIntent = (NotificationIntent) obj;
                Intent intent = notificationIntent.intent;
                // The id is taken from "google.message_id" first, falling back to "message_id"
                // when that extra is absent.
                String stringExtra = intent.getStringExtra("google.message_id");
                if (stringExtra == null) {
                    stringExtra = intent.getStringExtra("message_id");
                }
                // With no id, whether null or empty, the result is an already completed null task,
                // so the latch below still counts down.
                if (TextUtils.isEmpty(stringExtra)) {
                    forResult = n6.Tasks.forResult(null);
                } else {
                    Bundle bundle2 = new Bundle();
                    intent = notificationIntent.intent;
                    String stringExtra2 = intent.getStringExtra("google.message_id");
                    if (stringExtra2 == null) {
                        stringExtra2 = intent.getStringExtra("message_id");
                    }
                    bundle2.putString("google.message_id", stringExtra2);
                    intent = notificationIntent.intent;
                    // The product id is copied only when the extra exists, so a missing extra adds
                    // no key rather than a 0.
                    Integer valueOf = intent.hasExtra("google.product_id") ? Integer.valueOf(intent.getIntExtra("google.product_id", 0)) : null;
                    if (valueOf != null) {
                        bundle2.putInt("google.product_id", valueOf.intValue());
                    }
                    Context context = (Context) obj3;
                    bundle2.putBoolean("supports_message_handled", true);
                    MessengerIpcClient instance = MessengerIpcClient.getInstance(context);
                    // The id is read and incremented under the client's monitor, the same lock
                    // enqueue holds, so concurrent callers get distinct ids: a counter at 5 gives
                    // this request 5 and leaves 6.
                    synchronized (instance) {
                        i = instance.requestCounter;
                        instance.requestCounter = i + 1;
                    }
                    forResult = instance.enqueue(new MessengerRequest(i, 2, bundle2));
                }
                // The latch counts down on the calling thread through InlineExecutor, whether the
                // request succeeds, fails or was skipped.
                forResult.addOnCompleteListener(InlineExecutor.INSTANCE, new CountDownListener((CountDownLatch) obj2));
                return;
            case 1:
                CryptoKeys cryptoKeys = (CryptoKeys) obj2;
                int i2 = cryptoKeys.stage;
                // The stage checks add up: stage 3 calls c, f and d in that order, and a stage of
                // 0 or below calls none. The first call gets the bundle stored under the key in
                // third, or null when there is no saved state.
                if (i2 > 0) {
                    ((LifecycleCallback) obj3).c(cryptoKeys.savedState != null ? cryptoKeys.savedState.getBundle((String) obj) : null);
                }
                if (i2 >= 2) {
                    ((LifecycleCallback) obj3).f();
                }
                if (i2 >= 3) {
                    ((LifecycleCallback) obj3).d();
                }
                if (i2 >= 4) {
                    ((LifecycleCallback) obj3).g();
                }
                if (i2 >= 5) {
                    ((LifecycleCallback) obj3).getClass();
                    return;
                }
                return;
            case 2:
                ReferrerRequest referrerRequest = (ReferrerRequest) obj2;
                ReferrerState referrerState = referrerRequest.state;
                str = referrerRequest.packageName;
                q0_2 referrerService = (q0_2) obj3;
                AppMeasurementBase appMeasurementBase = referrerState.base;
                ServiceHelper serviceHelper = appMeasurementBase.helper;
                AppMeasurementBase.checkInitialized(serviceHelper);
                serviceHelper.checkInit();
                BrokerService brokerService = appMeasurementBase.logger;
                // A null service only logs a warning, and no request is made.
                if (referrerService == null) {
                    AppMeasurementBase.checkInitialized(brokerService);
                    brokerService.warnings.log("Attempting to use Install Referrer Service while it is not initialized");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", str);
                    try {
                        // A null response and any exception are both logged, not rethrown, so the
                        // code after this block still runs.
                        if (referrerService.k(bundle) == null) {
                            AppMeasurementBase.checkInitialized(brokerService);
                            brokerService.errors.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        AppMeasurementBase.checkInitialized(brokerService);
                        brokerService.errors.logDetail(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                }
                ServiceHelper serviceHelper2 = referrerState.base.helper;
                AppMeasurementBase.checkInitialized(serviceHelper2);
                serviceHelper2.checkInit();
                // Whatever the referrer check did, this case ends by throwing
                // IllegalStateException.
                throw new IllegalStateException("Unexpected call on client side");
            case 3:
                AppMeasurementHandler appMeasurementHandler = (AppMeasurementHandler) obj3;
                Bundle bundle3 = (Bundle) obj;
                String str2 = (String) obj2;
                AppMeasurementImpl appMeasurementImpl = appMeasurementHandler.measurement;
                boolean backfillEnabled = appMeasurementImpl.getConfig().isEnabled(null, PartitionRegistry.BACKFILL_ENABLED);
                boolean isEnabled = appMeasurementImpl.getConfig().isEnabled(null, PartitionRegistry.BACKFILL_RETRY_ENABLED);
                EventStore store;
                // An empty bundle with both backfill flags on clears the app's state and logs no
                // event; otherwise the event is logged first.
                if (bundle3.isEmpty() && backfillEnabled && isEnabled) {
                    store = appMeasurementImpl.service;
                    AppMeasurementImpl.checkInit(store);
                    store.clearAppState(str2);
                    return;
                }
                store = appMeasurementImpl.service;
                AppMeasurementImpl.checkInit(store);
                store.logEvent(str2, bundle3);
                // Without the retry flag, logging the event above is all this case does.
                if (!isEnabled) {
                    return;
                }
                store = appMeasurementImpl.service;
                AppMeasurementImpl.checkInit(store);
                Cursor cursor = null;
                // Backfill only when the '_f' event is recent and no other events are stored.
                boolean recentFirstEvent = false;
                boolean hasOtherEvents = false;
                try {
                    SQLiteDatabase database = store.getDatabase();
                    cursor = database.rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{str2});
                    // When no '_f' event is stored, the case ends here, and the finally block
                    // still closes the cursor.
                    if (!cursor.moveToFirst()) {
                        return;
                    }
                    long timestamp = cursor.getLong(0);
                    // The first event counts as recent for 15000 ms after its timestamp: stored at
                    // 1,000,000 and checked at 1,010,000 gives true, while at 1,015,000 it gives
                    // false.
                    recentFirstEvent = store.getClock().currentTimeMillis() < timestamp + 15000L;
                    // The '!' escape makes '_' literal, so this counts events whose names do not
                    // start with an underscore; any such event blocks the backfill.
                    if (store.longForQuery("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{str2}, 0L) > 0L) {
                        hasOtherEvents = true;
                    }
                } catch (SQLiteException e2) {
                    // On a database error both flags stay false, so no backfill is logged.
                    store.getLogger().errors.logDetail(e2, "Error checking backfill conditions");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (recentFirstEvent && !hasOtherEvents) {
                    store = appMeasurementImpl.service;
                    AppMeasurementImpl.checkInit(store);
                    store.logBackfill(str2, bundle3);
                    return;
                }
                return;
            default:
                MeasurementService measurementService = (MeasurementService) obj2;
                str = null;
                try {
                    // Without analytics storage consent, the stored id is cleared in both app
                    // state and settings, and the service is not called.
                    if (measurementService.getAppSettings().getConsent().isGranted(ConsentSettings.ConsentType.ANALYTICS_STORAGE)) {
                        ConsentService consentService = measurementService.consentService;
                        if (consentService == null) {
                            measurementService.getLogger().errors.log("Failed to get app instance id");
                            // This return still runs the finally block, so sendAppInstanceId is
                            // called with a null id.
                            return;
                        }
                        Preconditions.checkNotNull((AppInstanceRequest) obj3);
                        str = consentService.getAppInstanceId((AppInstanceRequest) obj3);
                        // A null id from the service leaves the stored values as they were, yet
                        // the call still counts as succeeded.
                        if (str != null) {
                            measurementService.getAppState().setAppInstanceId(str);
                            measurementService.getAppSettings().instanceId.set(str);
                        }
                        measurementService.onServiceCallSucceeded();
                    } else {
                        measurementService.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        measurementService.getAppState().setAppInstanceId(null);
                        measurementService.getAppSettings().instanceId.set(null);
                    }
                } catch (RemoteException e3) {
                    measurementService.getLogger().errors.logDetail(e3, "Failed to get app instance id");
                } finally {
                    // Runs on every path, the error ones included, with str null unless
                    // getAppInstanceId returned a value, and with the third slot passed as the
                    // second argument.
                    measurementService.getEventSink().sendAppInstanceId(str, (com.google.android.gms.internal.measurement.o1_2) obj);
                }
                return;
        }
    }
}
