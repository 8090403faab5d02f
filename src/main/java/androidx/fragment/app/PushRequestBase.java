package androidx.fragment.app;

import android.content.Context;

import org.json.JSONObject;

import app.notification.Prefs;
import database.LogDatabase;
import net.api.ApiClient;

/**
 * The push SDK's request base (an R8-merged class filed under this package): it holds the context,
 * the API client, the message/log database and the preferences that each request handler uses.
 */
public class PushRequestBase {
    public final Object context;
    public final Object apiClient;
    public final Object logDatabase;
    public final Object prefs;

    public PushRequestBase(Context context) {
        this.context = context;
        this.apiClient = ApiClient.getInstance(context);
        this.logDatabase = LogDatabase.getInstance(context);
        this.prefs = new Prefs(context);
    }

    /** The answer's text handed to the result objects; a null answer throws NullPointerException. */
    public static String resultData(JSONObject json) {
        return json.toString();
    }
}
