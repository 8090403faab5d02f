package lib.hpp.base.lock;

import org.json.JSONException;
import org.json.JSONObject;

import lib.hpp.base.net.model.Response;

/**
 * Lock-number request model: the entered number as the keypad gave it, in the body of the register check
 * (REQ_LOCK_REG_CHK) and of the registration (REQ_LOCK_REG); it receives the answer.
 */
public class PasswordRequest extends Response {
    private final String text;

    public PasswordRequest(String text) {
        this.text = text;
    }

    public String getRegCheckValue() {
        return body("check");
    }

    public String getRegValue() {
        return body("register");
    }

    private String body(String step) {
        try {
            return new JSONObject().put("simplePw", text).put("step", step).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
