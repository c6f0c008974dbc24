/*
 * Parses a numeric string and prints it with comma thousands grouping and no decimals, so
 * "1234567" becomes "1,234,567".
 */
package app.pay;

import java.text.DecimalFormat;

/**
 * 数字格式化工具类
 */
public class NumberFormatUtil {
    public NumberFormatUtil() {
    }

    /**
     * 数字格式化
     */
    public static String formatCount(String c) {
        DecimalFormat df = new DecimalFormat(",###");
        Double d = Double.parseDouble(c);
        return df.format(d);
    }
}
