/*
 * Returns Arrays.asList, a fixed-size list view that writes through to the given array.
 */
package p.collections;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
