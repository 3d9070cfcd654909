package com.telvito.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for whole objects and lists. JsonUtil (org.json, reflection over declared fields,
 * HashMap-only toJson) has no equivalent of these two calls, so they are done with Gson here.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * Serializes any object, collection or map; null gives "null".
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses a JSON array into a mutable list of clazz. Empty, malformed or non-array input gives
     * an empty list, so callers can add to the result directly.
     */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        List<T> list = null;
        if (json != null && !json.trim().isEmpty()) {
            try {
                // The element type is built at run time as ArrayList<clazz>; with a raw list type
                // Gson would fill the list with maps instead of clazz objects.
                list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
            } catch (JsonParseException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The JSON literal null also parses to null, so it too ends as an empty list.
        return list == null ? new ArrayList<>() : list;
    }
}
