/*
 * Logs a customer in. It stores the id, and if the id differs from the last logged-in one it wipes
 * the group, message and log tables and sets max_user_msg_id to -1. It then posts the id to
 * login.m. The reply goes to LoginResultCallback, which records the login and forwards to a
 * UserLoginCallback wrapping the caller's listener.
 */
package app.devicelog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.PushRequestBase;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CallbackAdapter;
import app.notification.Logger;
import database.LogDatabase;
import net.api.ApiClient;
import prefs.KeyboardHelper;

public final class LoginHandler extends PushRequestBase {

    public interface LoginListener {
    }

    /**
     * Both flags are cleared at the start of each login and filled from the login.m reply by
     * LoginResultCallback.
     */
    public String notiFlag;
    public String mktFlag;

    public void login(String custId, CallbackAdapter listener) {
        // An empty or null id only logs a warning: no request is sent and the listener is never
        // called.
        if (TextUtils.isEmpty(custId)) {
            Logger.warn("custId is empty");
        } else {
            this.notiFlag = "";
            this.mktFlag = "";

            UserLoginCallback userLoginCallback = new UserLoginCallback(
                    this,
                    listener
            );

            Context ctx = (Context) this.context;

            try {
                KeyboardHelper.putString(ctx, "cust_id", custId);

                String lastCustId = KeyboardHelper.getString(ctx, "logined_cust_id");

                if (!custId.equals(lastCustId)) {
                    Logger.info("Login:new user");
                    LogDatabase db = (LogDatabase) this.logDatabase;
                    db.delete("TBL_MSG_GRP", null, null);
                    db.delete("TBL_MSG", null, null);
                    db.delete("TBL_LOGS", null, null);
                    // Setting it to -1 removes the previous customer's maximum message id along
                    // with their rows.
                    KeyboardHelper.putString(ctx, "max_user_msg_id", "-1");
                }


                ApiClient client = (ApiClient) this.apiClient;
                // If the custId object cannot be built, body stays null and the request is still
                // sent.
                JSONObject body = null;
                try {
                    JSONObject request = new JSONObject();
                    request.put("custId", custId);
                    body = request;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                client.requestWithServerUrl
                        (
                                "login.m", body,
                                new LoginResultCallback(this, userLoginCallback)
                        );
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    public LoginHandler(Context context) {
        super(context);
    }
}
