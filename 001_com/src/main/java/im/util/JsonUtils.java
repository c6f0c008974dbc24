package im.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * JSON helpers of the IM layer, on Gson. Text that does not parse gives null.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static HashMap<String, String> jsonToStringMap(String json) {
        try {
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
