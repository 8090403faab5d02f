// Stand-in for the PMS push SDK's popup message bean: the push id, its type ("T" text, "H" html,
// "L" link) and its text or rich content, read from the push extras.
package lib.push.core.bean;

import android.os.Bundle;
import android.text.TextUtils;

public class PushMessage {
    public String pushId = "";
    public String messageType = "";
    public String textContent = "";
    public String richContent = "";

    public PushMessage(Bundle bundle) {
        if (bundle == null) return;
        pushId = bundle.getString("i", "");
        messageType = bundle.getString("t", "");
        String message = bundle.getString("message", "");
        richContent = message;
        textContent = TextUtils.isEmpty(message) ? bundle.getString("notiMsg", "") : message;
    }

    @Override
    public String toString() {
        return "PushMessage{pushId=" + pushId + ", messageType=" + messageType + "}";
    }
}
