/*
 * Turns a login reply into a CertResult and dispatches it after LoginResultCallback has stored the
 * login state. The listener only gates the work: when it is null, nothing is built or dispatched.
 * A NullPointerException while building or dispatching uploads a diagnostic log through
 * LogCollector.
 */
package app.devicelog;

import android.content.Context;

import androidx.fragment.app.PushRequestBase;

import java.util.Objects;

import org.json.JSONObject;

import app.util.CallbackAdapter;
import app.notification.Logger;
import net.api.ApiClient;
import result.CertResult;

public final class UserLoginCallback implements ApiClient.ResponseListener {

    public final LoginHandler handler;
    public final LoginHandler.LoginListener listener;
    public final JSONObject userData;

    /**
     * userData is set to null by this constructor, which is the only one.
     */
    public UserLoginCallback(LoginHandler h, CallbackAdapter l) {
        this.handler = h;
        this.listener = l;
        this.userData = null;
    }

    @Override
    public void onResult(JSONObject data, String code) {
        final LoginHandler.LoginListener callback = listener;
        final PushRequestBase h = handler;

        if (callback == null) {
            Logger.warn("callback is null");
            return;
        }
        try {
            String resultData = PushRequestBase.resultData(data);
            // CertResult gets type 4, the reply code, the text from resultData and the raw reply.
            CertResult result = new CertResult(4, code, resultData, data);
            Objects.toString(result);
            result.dispatch();
        } catch (Exception e) {
            // Only a NullPointerException triggers an upload, and any other exception is dropped
            // silently.
            if (e instanceof NullPointerException) {
                final JSONObject userData = this.userData;

                try {
                    // With userData null, the uploaded body is an object whose Login field says
                    // userData is null.
                    if (userData == null) {
                        new LogCollector((Context) h.context).uploadLog(new JSONObject("{\"Login\":\"userData is null\"}"));
                    } else {
                        new LogCollector((Context) h.context).uploadLog(userData);
                        Logger.error("call collect log " + userData.toString());
                    }
                } catch (Exception e2) {
                    Logger.error(e2.getMessage());
                }
            }
        }
    }
}
