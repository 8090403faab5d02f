package dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.feedback.NotificationChannels;
import callquest.CallQuestPayloadData;

/**
 * Dispatch state of the push LauncherPririRa.startService is handling: the intent and the payload
 * one of its readers took from it.
 */
public final class NetworkConfig {
    public Intent intent;
    public Context context;
    public Bundle actionPayload;
    public Bundle intentPayload;
    public CallQuestPayloadData callPayload;

    // A payload was read and, when a contact is named, it is not blank.
    public boolean isValid(String contactName) {
        if (this.actionPayload == null && this.intentPayload == null && this.callPayload == null) {
            return false;
        }
        return contactName == null || contactName.trim().length() > 0;
    }

    // The push may be shown only while its notification channel is on.
    public boolean isAllowed(String channelId) {
        return this.context != null && NotificationChannels.isChannelEnabled(this.context, channelId);
    }
}
