/*
 * Null-aware comparison and equality helpers, plus element-by-element conversions between boxed
 * and primitive int and long arrays.
 */
package app.util;

public class ObjectUtils {
    /**
     * Orders null before any non-null value and treats two nulls as equal. Otherwise v1 is cast to
     * Comparable, so a non-Comparable v1 throws ClassCastException.
     */
    public static <V> int compareNullable(V v1, V v2) {
        if (v1 == null) {
            return (v2 == null ? 0 : -1);
        }
        return (v2 == null ? 1 : ((Comparable<V>) v1).compareTo(v2));
    }


    public static boolean equalsNullSafe(Object v1, Object v2) {
        return v1 == v2 || v1 != null && v1.equals(v2);
    }

    /**
     * Unboxing throws NullPointerException on any null element; toLongArray behaves the same way.
     */
    public static int[] toIntArray(Integer[] values) {
        int[] array = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = values[i];
        }
        return array;
    }

    public static Integer[] toIntegerArray(int[] values) {
        Integer[] array = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = values[i];
        }
        return array;
    }

    public static long[] toLongArray(Long[] values) {
        long[] array = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = values[i];
        }
        return array;
    }

    public static Long[] toLongObjectArray(long[] values) {
        Long[] array = new Long[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = values[i];
        }
        return array;
    }
}
