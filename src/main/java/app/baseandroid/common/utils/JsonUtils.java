/*
 * Wraps one shared Gson instance to turn JSON text into objects, lists and single fields, and to
 * turn objects back into JSON.
 */
package app.baseandroid.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(Class<T> cls, String json) {
        return gson.fromJson(json, cls);
    }

    /**
     * Reads one field of a JSON object; null when the field is missing.
     */
    public static <T> T fromJsonField(Class<T> cls, String json, String key) {
        // Throws IllegalStateException when the text is not a JSON object. A missing key gives a
        // null element, and Gson returns null for it.
        return gson.fromJson(new JsonParser().parse(json).getAsJsonObject().get(key), cls);
    }

    public static <T> List<T> listFromJson(Class<T> cls, String json) {
        // Building List<cls> at run time makes Gson create cls elements rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * A field of a JSON object: objects and arrays as JSON text, other values as their text, and
     * "" for a missing or null field.
     */
    public static Object extractValue(String json, String key) {
        JsonElement value = new JsonParser().parse(json).getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        // Primitives give their plain text, so 5 gives "5" and true gives "true". An object or
        // array gives its JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
