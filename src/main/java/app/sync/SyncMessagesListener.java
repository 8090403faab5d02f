package app.sync;

import app.model.AppService;
import app.model.ReqNotificationSync;
import app.tms.TmsCallback;

import net.api.ApiClient;

import org.json.JSONObject;

/**
 * Ends a TMS message sync: once the push server's new messages are stored, the app server's alarm
 * list is saved for the member.
 */
public final class SyncMessagesListener implements ApiClient.ResponseListener {
    public final AppService service;
    public final String custId;

    public SyncMessagesListener(AppService service, String custId) {
        this.service = service;
        this.custId = custId;
    }

    @Override
    public void onResult(JSONObject json, String code) {
        if ("000".equals(code)) {
            service.saveAlarm(new ReqNotificationSync(custId, null)).enqueue(new TmsCallback());
        }
    }
}
