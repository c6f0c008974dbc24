/*
 * BigDecimal helpers that divide decimal strings and shorten large counts into k and m forms.
 */
package app.util;

import java.math.BigDecimal;

public class NumberUtils {
    public static final BigDecimal TEN = new BigDecimal(String.valueOf(10));

    public static final BigDecimal HUNDRED = new BigDecimal(String.valueOf(100));

    /**
     * Returns ZERO unless EmptyUtils.isEmpty is false for both strings. A non-numeric string or a
     * zero divisor makes BigDecimal throw.
     */
    public static BigDecimal divide(String x, String y, int scale, int roundMode) {
        if (!EmptyUtils.isEmpty(x) && !EmptyUtils.isEmpty(y)) {
            return (new BigDecimal(x)).divide(new BigDecimal(y), scale, roundMode);
        }
        return BigDecimal.ZERO;
    }


    public static BigDecimal divideToOneDecimal(String x, String y) {
        // ROUND_DOWN truncates toward zero, so 7 and 3 give 2.3.
        return divide(x, y, 1, BigDecimal.ROUND_DOWN);
    }


    /**
     * Counts up to 9999 print as they are. Larger counts are divided by 1000 or 1,000,000 and
     * rounded up to one decimal: 10001 gives 10.1k, 999999 gives 1000.0k and 1500000 gives 1.5m.
     * Negative counts match no branch and return an empty string.
     */
    public static String formatCount(int likeCount) {
        if (likeCount == 0) {
            return "0";
        }
        if (likeCount > 0 && likeCount <= 9999) {
            return Integer.toString(likeCount);
        }
        if (likeCount > 9999 && likeCount <= 999999) {
            BigDecimal bigDecimal = divide(Integer.toString(likeCount), "1000", 1, BigDecimal.ROUND_UP);
            return bigDecimal.toString() + "k";
        }
        if (likeCount > 999999) {
            BigDecimal bigDecimal = divide(Integer.toString(likeCount), "1000000", 1, BigDecimal.ROUND_UP);
            return bigDecimal.toString() + "m";
        }
        return "";
    }
}
