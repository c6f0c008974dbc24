/*
 * Reports whether text parses as a JSON object; null, an array such as "[1]" or broken text all
 * give false.
 */
package jsbridge.util;

import org.json.JSONObject;

/**
 * 验证是否是json的类
 */
public class JsonValidator {

    public static boolean isValidJson(String json) {
        try {
            new JSONObject(json);//使用该类校验
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
