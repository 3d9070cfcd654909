/*
 * Converts between JSON text and Java values with org.json. parseJson(String, Class) builds an
 * object by reflection, filling each declared instance field from the JSON key of the same name.
 * It recurses into nested objects and lists of objects. The map helpers flatten one JSON object's
 * top-level values into strings, and toJson turns a map of values into JSON text. Parsing to a
 * class throws on a missing key or wrong type, while the map helpers print JSONException and
 * return what they have.
 */
package com.telvito.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static <T> T parseJson(String json, Class<T> reClass) throws Exception {
        JSONObject jsonObj1 = new JSONObject(json);
        // reClass needs a public no-arg constructor. Only fields declared on reClass itself are
        // filled, and static ones are skipped. Every remaining field's key must be present or the
        // org.json getter throws JSONException.
        Constructor<T> con = reClass.getConstructor();
        T t = con.newInstance();
        Field[] fieldsOur = reClass.getDeclaredFields();//获取本类声明的所有属性，不包含父类
        for (Field fieldBack : fieldsOur) {
            if (Modifier.isStatic(fieldBack.getModifiers())) {
                continue;
            }
            // Dispatch uses the lowercased simple name, so boxed Boolean, Long, Double and Float
            // fields match the primitive branches too; Integer and other types go to the else
            // branch.
            String typeval = fieldBack.getType().getSimpleName().toLowerCase();
            fieldBack.setAccessible(true);
            if ("int".equals(typeval)) {
                fieldBack.set(t, jsonObj1.getInt(fieldBack.getName()));
            } else if ("double".equals(typeval) || "float".equals(typeval)) {
                // For float fields the double is narrowed and boxed as Float so Field.set accepts
                // it.
                fieldBack.set(t, "float".equals(typeval) ? (Object) (float) jsonObj1.getDouble(fieldBack.getName()) : jsonObj1.getDouble(fieldBack.getName()));
            } else if ("boolean".equals(typeval)) {
                fieldBack.set(t, jsonObj1.getBoolean(fieldBack.getName()));
            } else if ("long".equals(typeval)) {
                fieldBack.set(t, jsonObj1.getLong(fieldBack.getName()));
            } else {
                Object o;
                // o is a throwaway instance used only to choose one of the branches below.
                if (List.class.isAssignableFrom(fieldBack.getType())) {
                    o = new ArrayList();
                } else if (fieldBack.getType() == Integer.class) {
                    o = 0;
                } else if (fieldBack.getType() == Boolean.class) {
                    o = false;
                } else if (fieldBack.getType() == Long.class) {
                    o = 0L;
                } else if (fieldBack.getType() == Double.class) {
                    o = 0d;
                } else {
                    // Other types, String included, are told apart by building an instance, so a
                    // field type without a public no-arg constructor throws
                    // NoSuchMethodException here.
                    Constructor<?> constructor = fieldBack.getType().getConstructor();
                    o = constructor.newInstance();
                }
                if (o instanceof Integer) {
                    fieldBack.set(t, jsonObj1.getInt(fieldBack.getName()));
                } else if (o instanceof Boolean) {
                    fieldBack.set(t, jsonObj1.getBoolean(fieldBack.getName()));
                } else if (o instanceof String) {
                    fieldBack.set(t, jsonObj1.getString(fieldBack.getName()));
                } else if (o instanceof Double || o instanceof Float) {
                    fieldBack.set(t, jsonObj1.getDouble(fieldBack.getName()));
                } else if (o instanceof Long) {
                    fieldBack.set(t, jsonObj1.getLong(fieldBack.getName()));
                } else if (o instanceof Collection) {
                    JSONArray temp = jsonObj1.getJSONArray(fieldBack.getName());
                    List list = new ArrayList();
                    for (int i=0;i<temp.length();i++) {
                        Object s = temp.get(i);
                        if (s instanceof JSONObject) {
                            JSONObject a = temp.getJSONObject(i);
                            // List elements that are JSON objects are parsed into the list's
                            // declared type argument, which must be a plain class. Other elements,
                            // such as strings, numbers or JSONObject.NULL, are added as org.json
                            // returns them, without conversion.
                            ParameterizedType listGenericType = (ParameterizedType) fieldBack.getGenericType();
                            Class<?> listActualTypeArgument = (Class<?>) listGenericType.getActualTypeArguments()[0];
                            list.add(parseJson(a.toString(),listActualTypeArgument));
                        } else {
                            list.add(temp.get(i));
                        }
                    }
                    fieldBack.set(t, list);
                } else {
                    // Any other field type is treated as a nested JSON object and parsed
                    // recursively by the same rules.
                    JSONObject temp = jsonObj1.getJSONObject(fieldBack.getName());
                    Object ok = parseJson(temp.toString(), fieldBack.getType());
                    fieldBack.set(t, ok);
                }
            }
        }
        return t;
    }

    /**
     * The two map helpers and toJson are synchronized on the JsonUtil class, so their calls run
     * one at a time; parseJson(String, Class) is not.
     */
    public synchronized static HashMap<String, String> parseJson(String json) {
        return getJson(json, null);
    }

    public synchronized static HashMap<String, String> parseJson(JSONObject json) {
        return getJson(null, json);
    }

    private static HashMap<String, String> getJson(String json, JSONObject json1) {
        HashMap<String, String> hashMap = new HashMap<>();
        JSONObject jsonObject;
        try {
            if (json1 == null) {
                jsonObject = new JSONObject(json);
            } else {
                jsonObject = json1;
            }
            for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                // Every value becomes a string: nested objects and arrays turn into their JSON
                // text, numbers into their decimal form and JSON null into "null".
                String value = String.valueOf(jsonObject.get(key));
                hashMap.put(key, value);
            }
        } catch (JSONException e) {
            // A string that fails to parse is reported here, and an empty map is returned.
            e.printStackTrace();
        }
        return hashMap;
    }

    public synchronized static String toJson(HashMap<String, Object> hashMap) {
        Iterator<String> iterator = hashMap.keySet().iterator();
        JSONObject jsonInfobuffer = new JSONObject();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = hashMap.get(key);
            try {
                // On Android's org.json a null value removes the key rather than storing null, and
                // a NaN or infinite double throws JSONException, which is printed and the key
                // skipped.
                jsonInfobuffer.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Keys appear in the HashMap's iteration order, which callers cannot choose.
        return jsonInfobuffer.toString();
    }

}
