/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** A JSON object of the scanner's reports (org.json underneath); put takes the value first. */
public class JsonObjectWrapper {
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public JsonObjectWrapper() {
    }

    public JsonObjectWrapper(String json) {
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            throw new JsonWrapperException(e.getMessage());
        }
    }

    public Object get(String key) {
        if (!map.containsKey(key)) throw new JsonWrapperException("No value for " + key);
        return map.get(key);
    }

    public JsonObjectWrapper put(Object value, String key) {
        map.put(key, value);
        return this;
    }

    public static JsonWrapperException typeMismatch(String key, String type, Object actual) {
        return new JsonWrapperException("Value " + actual + " at " + key + " is not a " + type);
    }

    @Override
    public String toString() {
        return new JSONObject(map).toString();
    }
}
