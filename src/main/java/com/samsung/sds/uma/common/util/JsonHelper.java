/*
 * Wraps one shared Gson instance for turning message objects into JSON and back. Both fromJson
 * variants turn Gson's syntax, I/O, null and cast failures into IllegalArgumentException, so
 * callers handle a single exception type for bad input.
 */
package com.samsung.sds.uma.common.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import com.samsung.sds.uma.common.message.Message;

import java.lang.reflect.Type;

public class JsonHelper {
    /**
     * HTML escaping is off, so characters such as <, > and & are written literally instead of as
     * unicode escapes. Gson instances are thread-safe, which lets this static one be shared.
     */
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .create();


    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
    }


    public static String toJson(Object message) {
        return GSON.toJson(message);
    }

    /** Same as {@link #fromJson(String, Class)}, for generic types such as lists. */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Exposes the same configured instance, so parsing done elsewhere uses matching settings.
     */
    public static Gson getGson() {
        return GSON;
    }
}
