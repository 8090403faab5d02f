package lib.hpp.base.push;

import org.json.JSONObject;

import app.notification.DateUtil;

/**
 * Builds the read-mark item of one push message, {"msgId": id, "workday": now}, as the main version's
 * PushUtils.buildMsgJson does.
 */
public final class NotificationConfig {
    private NotificationConfig() {
    }

    public static JSONObject toJson(String msgId) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("msgId", msgId);
            ret.put("workday", DateUtil.seoulNow());
        } catch (Exception e) {
            return null;
        }
        return ret;
    }
}
