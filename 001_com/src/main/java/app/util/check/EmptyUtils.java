/*
 * Null-or-empty checks for text, collections, maps and arrays. Each tests for null first, and the
 * || short-circuits, so length() or isEmpty() is never called on null.
 */
package app.util.check;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class EmptyUtils {
    /***
     * String函数
     */
    public static boolean isEmptyText(CharSequence text) {
        return isNull(text) || text.length() == 0;
    }

    /***
     * 集合函数
     */
    public static boolean isEmptyCollection(Collection<?> c) {
        return isNull(c) || c.isEmpty();
    }

    /***
     * Map函数
     */
    public static boolean isEmptyMap(Map<?, ?> map) {
        return isNull(map) || map.isEmpty();
    }

    /***
     * 数组函数
     */
    public static boolean isEmptyArray(Object[] array) {
        // Accepts Object[] only, so primitive arrays such as int[] cannot be passed.
        return isNull(array) || array.length == 0;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
