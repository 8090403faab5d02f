package devicelog;

import org.json.JSONArray;
import org.json.JSONObject;

import app.devicelog.ReadReceiptApi;
import app.notification.Logger;
import channel.ChannelRegistrar;
import net.api.ApiClient;

/** Logs the server's answer to the read receipt of one tapped push message. */
public final class ReadReceiptCallback implements ApiClient.ResponseListener {
    public final ReadReceiptApi api;
    public final ChannelRegistrar registrar;
    public final JSONArray reads;

    public ReadReceiptCallback(ReadReceiptApi api, ChannelRegistrar registrar, JSONArray reads) {
        this.api = api;
        this.registrar = registrar;
        this.reads = reads;
    }

    @Override
    public void onResult(JSONObject json, String code) {
        Logger.info("[NotificationReceiver] read msgId=" + registrar.pushBundle.msgId + " code=" + code);
    }
}
