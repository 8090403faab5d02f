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
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public PushRequestBase(Context context) {
        this.a = context;
        this.b = ApiClient.getInstance(context);
        this.c = LogDatabase.getInstance(context);
        this.d = new Prefs(context);
    }

    /** The answer's text handed to the result objects; a null answer throws NullPointerException. */
    public static String i(JSONObject json) {
        return json.toString();
    }
}
