// Stand-in for a Firebase internal (the crash report JSON reader; AAR-only), named as the app's R8-merged handlers call it.
package app.reportjson;

import android.util.JsonReader;
import android.util.JsonToken;

import app.encoding.JsonEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportJsonTransform {
    public static final JsonEncoder JSON_ENCODER = new JsonEncoder();

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static List parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        ArrayList list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parse(reader));
        }
        reader.endArray();
        return list;
    }

    /** A custom-attribute entry: its key and value. */
    public static Map<String, String> parseEntry(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    /** A stack frame: its fields by name. */
    public static Map<String, String> parseFrame(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    private static Map<String, String> readObject(JsonReader reader) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.BEGIN_OBJECT || reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.skipValue();
            } else {
                map.put(name, reader.nextString());
            }
        }
        reader.endObject();
        return map;
    }
}
