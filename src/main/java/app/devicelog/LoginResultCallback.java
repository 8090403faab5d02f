/*
 * Handles the login.m reply before the caller sees it. On code 000 it marks the customer as logged
 * in and copies notiFlag and mktFlag onto the handler and into preferences. The data and code are
 * then passed to the next listener whether or not the call succeeded.
 */
package app.devicelog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import net.api.ApiClient;
import app.notification.PushUtils;
import app.notification.StringUtils;
import prefs.KeyboardHelper;

public final class LoginResultCallback implements ApiClient.ResponseListener {

    public final LoginHandler loginHandler;
    public final ApiClient.ResponseListener userLoginCallback;

    public LoginResultCallback(LoginHandler loginHandler, UserLoginCallback userLoginCallback) {
        this.loginHandler = loginHandler;
        this.userLoginCallback = userLoginCallback;
    }

    @Override
    public void onResult(JSONObject data, String code) {
        // Only 000 counts as success. Other codes skip all storage but are still forwarded below.
        if ("000".equals(code)) {
            Context ctx = (Context) loginHandler.context;

            String custId = PushUtils.getCustId(ctx);

            // The id comes from PushUtils rather than the reply, and an empty id leaves
            // logined_cust_id and logined_state unchanged.
            if (!StringUtils.isEmpty(custId)) {
                KeyboardHelper.putString(ctx, "logined_cust_id", PushUtils.getCustId(ctx));
                KeyboardHelper.putString(ctx, "logined_state", "Y");
            }
            try {
                // A missing notiFlag stops before mktFlag and both stores. A missing mktFlag
                // leaves only notiFlag set on the handler.
                loginHandler.notiFlag = data.getString("notiFlag");
                loginHandler.mktFlag = data.getString("mktFlag");
                KeyboardHelper.putString(ctx, "noti_flag", loginHandler.notiFlag);
                KeyboardHelper.putString(ctx, "mkt_flag", loginHandler.mktFlag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ApiClient.ResponseListener next = userLoginCallback;
        if (next != null) {
            next.onResult(data, code);
        }
    }
}
