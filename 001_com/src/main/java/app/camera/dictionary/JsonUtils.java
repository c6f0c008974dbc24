/*
 * Gson-based conversions between objects and JSON text that swallow errors. Serializing or parsing
 * a single object returns null on failure, while the list parsers return whatever they collected,
 * or an empty list if the text is not a JSON array. A new Gson is built on every call.
 */
package app.camera.dictionary;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONArray;

/**
 * JSON 工具（序列化与解析）。
 */
public class JsonUtils {

    /**
     * 将列表序列化为 JSON 文本。
     */
    public static <T> String toJsonList(List<T> list) {
        try {
            return new Gson().toJson(list);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 将对象序列化为 JSON 文本。
     */
    public static <T> String toJson(T object) {
        try {
            return new Gson().toJson(object);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 解析 JSON 数组为列表。
     */
    public static <T> List<T> parseList(String text, Class<T> cls) {
        List<T> result = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into JSON text and parsed by parseObject, so an
                // element that fails becomes a null entry rather than ending the loop.
                result.add(parseObject(array.get(i).toString(), cls));
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 解析 JSON 对象为实体。
     */
    public static <T> T parseObject(String text, Class<T> cls) {
        try {
            return new Gson().fromJson(text, cls);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 将 JSON 文本解析为 Map。
     */
    @Nullable
    public static Map parseMap(String text) {
        try {
            // Gson fills a raw HashMap with its default types, so JSON numbers come back as Double
            // and nested objects as maps.
            return parseObject(text, HashMap.class);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 解析 JSON 数组为字符串列表。
     */
    public static List<String> parseStringList(String text) {
        List<String> result = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                // Non-string elements are kept as their toString text, so numbers and nested
                // objects appear in JSON form.
                result.add(array.get(i).toString());
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
