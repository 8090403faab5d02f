package com.samsung.sds.uma.common.util;

import b.d.d.H;
import b.d.d.r;
import b.d.d.s;
import b.d.d.y;

import com.samsung.sds.uma.common.message.Message;

/**
 * One shared JSON converter used by every Message for parsing and writing.
 */
public class JsonHelper {
    private static final r GSON = new s()
            .b()
            .a();


    /**
     * Parse and type errors are wrapped in IllegalArgumentException, so callers need to handle
     * only that one exception type.
     */
    public static <T extends Message> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.a(json, classOfT);
        } catch (H | NullPointerException | ClassCastException | y e) {
            throw new IllegalArgumentException(e);
        }
    }


    public static String toJson(Message message) {
        return GSON.a(message);
    }
}
