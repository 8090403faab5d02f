package com.samsung.sds.uma.common.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import com.samsung.sds.uma.common.message.Message;

/**
 * One shared JSON converter used by every Message for parsing and writing.
 */
public class JsonHelper {
    private static final Gson GSON = new GsonBuilder()
            .b()
            .a();


    /**
     * Parse and type errors are wrapped in IllegalArgumentException, so callers need to handle
     * only that one exception type.
     */
    public static <T extends Message> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.a(json, classOfT);
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
    }


    public static String toJson(Message message) {
        return GSON.a(message);
    }
}
