package im.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drops null entries, which protobuf builders refuse.
 */
public class NullFilterUtils {

    public static List<String> filterNullList(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static Map<String, String> filterNullMap(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
