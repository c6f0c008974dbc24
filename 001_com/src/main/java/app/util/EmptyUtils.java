package app.util;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Return whether the {@link SparseArray} is empty or not.
     *
     * @param array The array to check.
     * @return {@code true} if {@link SparseArray} is null or its size is 0,
     * {@code false} otherwise.
     */
    public static <E> boolean isEmpty(SparseArray<E> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Return whether the given container is empty or not.
     *
     * @param array The container to check.
     * @return {@code true} if the container is null or empty,
     * {@code false} otherwise.
     */
    public static boolean isEmpty(SimpleArrayMap array) {
        return array == null || array.isEmpty();
    }

    /**
     * Return whether the {@link CharSequence} is empty or not.
     *
     * @param cs The CharSequence to check, may be null
     * @return {@code true} if {@link CharSequence} is null or its size is 0,
     * {@code false} otherwise.
     */
    public static boolean isEmpty(CharSequence cs) {
        return TextUtils.isEmpty(cs);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Return whether the {@code array} is empty (null or length == 0) or not.
     *
     * @param array The array to check.
     * @return {@code true} if the array is empty (null or length == 0),
     * {@code false} otherwise.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns {@code ""} if {@code str} is null, {@code str} otherwise.
     *
     * @return a non-null {@link CharSequence}
     */
    public static CharSequence nullToEmpty(CharSequence str) {
        return (str == null) ? "" : str;
    }

    /**
     * Returns the string form of {@code str}, or {@code ""} if it is null.
     *
     * @return a string representation of {@code str}
     */
    public static String toNonNullString(CharSequence str) {
        return nullToEmpty(str).toString();
    }

}
