package lib.hpp.base.net.model;

import org.json.JSONObject;

/**
 * An answer of the old server: {"resultCode": "3000", "message": "...", "data": {...}}.
 */
public class Response {
    public String resultCode;
    public String message;
    public JSONObject data;
    public String body;

    public static Response parse(String body) {
        Response r = new Response();
        r.body = body;
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            r.resultCode = "";
            r.message = body;
            return r;
        }
        r.resultCode = json.optString("resultCode");
        r.message = json.optString("message");
        r.data = json.optJSONObject("data");
        if (r.data == null) {
            r.data = new JSONObject();
        }
        return r;
    }
}
