package lib.hpp.base.net.model;

import org.json.JSONObject;

/**
 * An answer of the old server, read into the request model that was sent (each model extends Response): {"resultCode": "3000", "message": "...", "data": {...}}.
 */
public class Response {
    public String resultCode;
    public String message;
    public JSONObject data;
    public String body;

    public static Response parse(String body) {
        Response r = new Response();
        r.fill(body);
        return r;
    }

    /** Reads an answer into this object; request models extend Response and receive their own answer. */
    public void fill(String body) {
        this.body = body;
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            resultCode = "";
            message = body;
            data = new JSONObject();
            return;
        }
        resultCode = json.optString("resultCode");
        message = json.optString("message");
        data = json.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
    }
}
