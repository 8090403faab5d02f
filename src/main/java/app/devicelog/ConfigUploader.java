package app.devicelog;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import net.api.ApiClient;
import prefs.KeyboardHelper;

/**
 * Builds the setConfig.m body after a device certification: the notification and marketing
 * switches the push server confirmed, as name/value pairs.
 */
public final class ConfigUploader {
    public final Context context;
    public final Object apiClient;

    public ConfigUploader(Context context) {
        this.context = context;
        this.apiClient = ApiClient.getInstance(context);
    }

    public JSONArray buildParams() throws Exception {
        JSONArray params = new JSONArray();
        for (String key : new String[]{"noti_flag", "mkt_flag"}) {
            JSONObject item = new JSONObject();
            item.put("key", key);
            item.put("value", KeyboardHelper.getString(context, key));
            params.put(item);
        }
        return params;
    }
}
