/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A JSON array of the scanner's reports (org.json underneath). */
public class JsonArrayWrapper {
    public final ArrayList<Object> values = new ArrayList<>();

    public JsonArrayWrapper() {
    }

    public JsonArrayWrapper(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                values.add(value instanceof JSONObject ? new JsonObjectWrapper(value.toString()) : value);
            }
        } catch (JSONException e) {
            throw new JsonWrapperException(e.getMessage());
        }
    }

    public JsonObjectWrapper getObject(int index) {
        Object value = values.get(index);
        if (value instanceof JsonObjectWrapper) return (JsonObjectWrapper) value;
        throw JsonObjectWrapper.typeMismatch(String.valueOf(index), "JSONObject", value);
    }

    public JsonArrayWrapper add(Object value) {
        values.add(value);
        return this;
    }

    public JsonArrayWrapper insert(int index, Object value) {
        values.add(index, value);
        return this;
    }

    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            try {
                array.put(value instanceof JsonObjectWrapper ? new JSONObject(value.toString()) : value);
            } catch (JSONException e) {
                throw new JsonWrapperException(e.getMessage());
            }
        }
        return array.toString();
    }
}
