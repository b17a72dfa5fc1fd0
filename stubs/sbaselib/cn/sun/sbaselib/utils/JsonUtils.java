/* Stand-in for the maker's base library cn.sun.sbaselib (not served): JSON through Gson. */
package cn.sun.sbaselib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object o) { return gson.toJson(o); }

    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) return null;
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) return list;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) list.add(gson.fromJson(e, cls));
        return list;
    }
}
