/*
 * Reads typed values out of a string-keyed parameter map and either returns them or hands them to
 * small single-method callbacks. Callback helpers stay silent when the map, key or entry is
 * missing. The WithError variants also send a bridge error through the IDispatchCallBack when a
 * value cannot be converted. fillBean copies map entries into public fields by name through
 * reflection.
 */
package com.cynevel.android.h5.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.talnodor.jsbridge.IDispatchCallBack;

import app.jsbridge.BridgeHandlers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class ParamUtils {
    /**
     * Returns "" when the map is null, the key is empty or absent, or the value is not a String:
     * the ClassCastException is caught and str keeps its initial value. A key mapped to null
     * yields null.
     */
    public static String getStringParam(Map<String, Object> params, String key) {
        String str = "";
        if (params == null || TextUtils.isEmpty(key) || !params.containsKey(key)) return str;
        try {
            str = (String) params.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    public static double getDoubleParam(Map<String, Object> params, String key) {
        double str = 0;
        try {
            // Unboxes only a Double. An Integer value, a missing key or a null map throws inside
            // the try and 0 is returned, so 3 stored as an Integer reads as 0.
            str = (double) params.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void getStringParamCallback(Map<String, Object> params, String key, StringCallBack callback) {
        if (params == null || TextUtils.isEmpty(key)) return;
        if (!params.containsKey(key)) return;
        try {
            String value = (String) params.get(key);
            // The callback runs inside the try, so an exception it throws is swallowed here too.
            if (callback != null) callback.onSuccess(value);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getStringParamWithError(Map<String, Object> params, String key, IDispatchCallBack errorCallback, StringCallBack callback) {
        if (params == null || TextUtils.isEmpty(key)) return;
        if (!params.containsKey(key)) return;
        try {
            String value = (String) params.get(key);
            if (callback != null) callback.onSuccess(value);

        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the cast or the callback throws. A missing key returned earlier, with
            // no error and no success call.
            if (errorCallback != null) errorCallback.onCallBack(BridgeHandlers.error(key + " 设置异常"));
        }
    }

    /**
     * Once the first checks pass, values stays index-aligned with keys: an absent key gives "".
     * The callback, if non-null, is called once at the end even when some keys failed.
     */
    public static void getStringsParamWithError(Map<String, Object> params, String[] keys, IDispatchCallBack errorCallback, StringsCallBack callback) {
        if (params == null || keys == null || keys.length == 0) return;
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            if (params.containsKey(keys[i])) {
                try {
                    values[i] = (String) params.get(keys[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // A non-String value falls back to String.valueOf, so an Integer 5 becomes
                        // "5". The error callback fires only if this fallback also throws, and
                        // that entry becomes "".
                        Object value = params.get(keys[i]);
                        values[i] = String.valueOf(value);
                    } catch (Exception E) {
                        E.printStackTrace();
                        if (errorCallback != null) errorCallback.onCallBack(BridgeHandlers.error(keys[i] + " 设置异常"));
                        values[i] = "";
                    }
                }
            } else {
                values[i] = "";
            }

        }
        if (callback != null) callback.onSuccess(values);
    }

    public static void getColorParam(Map<String, Object> params, String key, ColorCallBack callback) {
        if (params == null || TextUtils.isEmpty(key)) return;
        if (!params.containsKey(key)) return;
        try {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
            // 0xFFFF0000. An unparseable or non-String value is caught and the callback is
            // skipped.
            int color = Color.parseColor((String) params.get(key));
            if (callback != null) callback.onSuccess(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getColorParamWithError(Map<String, Object> params, String key, IDispatchCallBack errorCallback, ColorCallBack callback) {
        if (params == null || TextUtils.isEmpty(key)) return;
        if (!params.containsKey(key)) return;
        try {
            int color = Color.parseColor((String) params.get(key));
            if (callback != null) callback.onSuccess(color);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorCallback != null) errorCallback.onCallBack(BridgeHandlers.error(key + " 设置异常"));
        }
    }

    public static void getFloatParamWithError(Map<String, Object> params, String key, IDispatchCallBack errorCallback, FloatCallBack callback) {
        if (params == null || TextUtils.isEmpty(key)) return;
        if (!params.containsKey(key)) return;
        try {
            // Only a String entry is parsed: "1.5" gives 1.5f. A Float already stored in the map
            // fails the cast and reports an error.
            float value = Float.parseFloat((String) params.get(key));
            if (callback != null) callback.onSuccess(value);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorCallback != null) errorCallback.onCallBack(BridgeHandlers.error(key + " 设置异常"));
        }
    }


    /**
     * Needs a no-argument constructor. Any failure discards the partly filled object and returns
     * null.
     */
    public static <T> T fillBean(Map<String, Object> paramMap, Class<T> classT) {
        try {
            T t = classT.newInstance();
            Field[] fields = t.getClass().getFields();
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    // A field whose name is missing from the map is set to null. For a primitive
                    // field this throws, so the whole call returns null, and a value of the wrong
                    // type does the same.
                    field.set(t, paramMap.get(field.getName()));
                }
            }
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public interface StringCallBack {
        void onSuccess(String value);
    }

    public interface ColorCallBack {
        void onSuccess(int value);
    }

    public interface StringsCallBack {
        void onSuccess(String[] values);
    }

    public interface FloatCallBack {
        void onSuccess(float value);
    }
}
