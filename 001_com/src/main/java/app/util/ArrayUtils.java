package app.util;

public class ArrayUtils {

    // Constructor
    //--------------------------------------------------------------------------------------------

    /** Instantiation is not allowed.
     */
    public ArrayUtils() {
        // The constructor is public but always throws, so no instance can ever be made.
        throw new AssertionError();
    }

    // Find a value in the given array and return its previous value. If the given value can't be
    // found in the array, the specified default return value is returned. If there is no previous
    // to the given value, the default return value is returned unless wrapping is enabled.
    //--------------------------------------------------------------------------------------------

    public static int findPreviousInt(int[] values, int value, int defaultValue, boolean wrap) {
        // The primitive variants reject an empty array, while the generic findPrevious returns the
        // default for it.
        if (values.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        // The result is never null here, because both the array and the default hold boxed
        // primitives.
        return findPrevious(
                ObjectUtils.toIntegerArray(values),
                value,
                defaultValue,
                wrap).intValue();
    }

    public static long findPreviousLong(long[] values, long value, long defaultValue, boolean wrap) {
        if (values.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return findPrevious(
                ObjectUtils.toLongObjectArray(values),
                value,
                defaultValue,
                wrap).longValue();
    }

    public static <V> V findPrevious(V[] values, V value, V defaultValue, boolean wrap) {
        // A null or empty array returns the default without throwing.
        if (isEmpty(values)) {
            return defaultValue;
        }

        int valueIndex = -1;

        for (int index = 0; index < values.length; index++) {
            // The first match wins. In {1, 2, 2, 3}, the previous value of 2 is 1 and the next is
            // 2.
            if (ObjectUtils.equalsNullSafe(value, values[index])) {
                valueIndex = index;
                break;
            }
        }

        if (valueIndex == -1) {
            return defaultValue;
        }

        if (valueIndex == 0) {
            // For {a, b, c}, the previous value of a is c with wrap and the default without it. In
            // a one-element array, wrap returns the value itself.
            return wrap ? values[values.length - 1] : defaultValue;
        } else {
            return values[valueIndex - 1];
        }
    }

    public static <V> V findPreviousOrNull(V[] values, V value, boolean wrap) {
        return findPrevious(values, value, null, wrap);
    }

    // Find a value in the given array and return its next value. If the given value can't be found
    // in the array, the specified default return value is returned. If there is no next to the
    // given value, the default return value is returned unless wrapping is enabled.
    //--------------------------------------------------------------------------------------------

    public static int findNextInt(int[] values, int value, int defaultValue, boolean wrap) {
        if (values.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return findNext(
                ObjectUtils.toIntegerArray(values),
                value,
                defaultValue,
                wrap).intValue();
    }

    public static long findNextLong(long[] values, long value, long defaultValue, boolean wrap) {
        if (values.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return findNext(
                ObjectUtils.toLongObjectArray(values),
                value,
                defaultValue,
                wrap).longValue();
    }

    public static <V> V findNext(V[] values, V value, V defaultValue, boolean wrap) {
        if (isEmpty(values)) {
            return defaultValue;
        }

        int valueIndex = -1;

        for (int index = 0; index < values.length; index++) {
            if (ObjectUtils.equalsNullSafe(value, values[index])) {
                valueIndex = index;
                break;
            }
        }

        if (valueIndex == -1) {
            return defaultValue;
        }

        if (valueIndex == values.length - 1) {
            // For {a, b, c}, the next value of c is a with wrap and the default without it.
            return wrap ? values[0] : defaultValue;
        } else {
            return values[valueIndex + 1];
        }
    }

    public static <V> V findNextOrNull(V[] values, V value, boolean wrap) {
        return findNext(values, value, null, wrap);
    }

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }
}
