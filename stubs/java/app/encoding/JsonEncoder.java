// Stand-in for a Firebase internal (encoders-json DataEncoder; AAR-only), named as the app's R8-merged handlers call it.
package app.encoding;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Writes an object's public fields as a JSON object. */
public final class JsonEncoder {
    public String encode(Object value) {
        JSONObject json = new JSONObject();
        for (Field f : value.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                json.put(f.getName(), f.get(value));
            } catch (Exception ignored) {
            }
        }
        return json.toString();
    }
}
