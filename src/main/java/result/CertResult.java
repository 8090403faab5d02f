package result;

import org.json.JSONObject;

/** A push-server answer handed to a device-cert or login listener: its code, text and body. */
public final class CertResult {
    public final int kind;
    public final String code;
    public final String text;
    public final JSONObject data;

    public CertResult(int kind, String code, String text, JSONObject data) {
        this.kind = kind;
        this.code = code;
        this.text = text;
        this.data = data;
    }

    /** "000" is the push server's success code. */
    public boolean isSuccess() {
        return "000".equals(code);
    }

    /** Reports the answer in the SDK log. */
    public void dispatch() {
        app.notification.Logger.info("result kind=" + kind + " code=" + code + " " + text);
    }
}
