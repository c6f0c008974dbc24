package app.crypto.analytics.data.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug aids of the analytics upload.
 */
public class AnalyticsHelper {
    /**
     * A copy of the record in which values that hold a JSON object as text are expanded into
     * objects, so that a debug upload reads as one tree.
     */
    public static JSONObject format(JSONObject json) throws JSONException {
        JSONObject out = new JSONObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof String && ((String) value).startsWith("{")) {
                try {
                    value = format(new JSONObject((String) value));
                } catch (JSONException ignored) {
                }
            } else if (value instanceof JSONObject) {
                value = format((JSONObject) value);
            }
            out.put(key, value);
        }
        return out;
    }

    /**
     * Keeps the last batch handed to the upload in the app's cache folder.
     */
    public static void save(Context context, JSONObject batch) throws IOException {
        try (FileWriter writer = new FileWriter(new File(context.getCacheDir(), "analytics_last_upload.json"))) {
            writer.write(batch.toString());
        }
    }
}
