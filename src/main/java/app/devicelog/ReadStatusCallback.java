/*
 * Passes a new-message reply on to a NewMsgCallback. It reads the reply through resultData, sets
 * the client's read status to isRead, then calls onNewMessages. The only constructor fixes isRead
 * to false. A NullPointerException on this path uploads a small JSON log through LogCollector that
 * records the status.
 */
package app.devicelog;

import android.content.Context;

import androidx.fragment.app.PushRequestBase;

import inbox.NewMsgCallback;

import org.json.JSONObject;

import app.notification.Logger;
import client.TmsClient;
import net.api.ApiClient;

public final class ReadStatusCallback implements ApiClient.ResponseListener {

    public final NewMessageHandler.MessageListener listener;
    public final boolean isRead;
    public final NewMessageHandler handler;

    public ReadStatusCallback(NewMessageHandler h, NewMsgCallback l) {
        this.handler = h;
        this.listener = l;
        this.isRead = false;
    }

    @Override
    public void onResult(JSONObject data, String code) {
        final boolean status = this.isRead;
        final NewMessageHandler.MessageListener callback = this.listener;
        final PushRequestBase h = this.handler;

        // A null listener logs a warning and skips everything, including the read-status update.
        if (callback == null) {
            Logger.warn("callback is null");
            return;
        }

        try {
            PushRequestBase.resultData(data);
            TmsClient.getInstance((Context) h.context).setReadStatus(status);
            ((NewMsgCallback) callback).onNewMessages();
        } catch (Exception e) {
            // Only a NullPointerException leads to a log upload, and any other exception is
            // dropped silently.
            if (e instanceof NullPointerException) {
                try {
                    // The upload body is an object whose NewMsg field holds the status as text,
                    // for example {isRead : false}.
                    new LogCollector((Context) h.context).uploadLog(new JSONObject("{\"NewMsg\":\"{isRead : " + status + "}\"}"));
                } catch (Exception e2) {
                    Logger.error(e2.getMessage());
                }
            }
        }
    }
}
