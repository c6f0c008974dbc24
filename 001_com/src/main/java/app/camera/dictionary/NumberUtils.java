/*
 * Static helpers for number formatting, lenient integer parsing and big-endian conversion between
 * 16-bit samples and bytes.
 */
package app.camera.dictionary;

import java.text.DecimalFormat;

/**
 * 数值/字节工具（格式化、解析、类型转换）。
 */
public class NumberUtils {

    /**
     * 按模式格式化数字。
     */
    public static String formatNumber(Object number, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        // DecimalFormat rounds half-even, so pattern "0.00" turns 3.14159 into "3.14"; an argument
        // that is not a Number throws IllegalArgumentException.
        return format.format(number);
    }

    /**
     * 判断是否为数字字符串。
     */
    public static boolean isNumeric(String input) {
        // An empty string counts as numeric and a null input throws. Signs and decimal points fail
        // the check, while Character.isDigit also accepts non-ASCII digits.
        for (int i = 0; i < input.length(); i++) {
            if (!Character.isDigit(input.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 安全解析 int。
     */
    public static int parseIntSafe(String n) {
        try {
            // Null, malformed or out-of-range text returns 0, which callers cannot tell apart from
            // a real zero.
            return Integer.parseInt(n);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * 安全解析 long。
     */
    public static long parseLongSafe(String n) {
        try {
            return Long.parseLong(n);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * short[] 转 byte[]（大端序）。
     */
    public static byte[] shortsToBytes(short[] input) {
        int len = input.length;
        byte[] buf = new byte[len << 1];
        for (int i = 0; i < len; i++) {
            int bufi = (i << 1);
            // High byte first: 0x1234 becomes 0x12 then 0x34.
            buf[bufi] = (byte) (input[i] >> 8);
            buf[bufi + 1] = (byte) (input[i]);
        }
        return buf;
    }

    /**
     * byte[] 转 short[]（大端序）。
     */
    public static short[] bytesToShorts(byte[] input) {
        // An odd trailing byte is ignored. Masking the low byte stops sign extension: bytes 0xFF,
        // 0x80 give 0xFF80, which is -128.
        int len = (input.length >> 1);
        short[] out = new short[len];
        for (int i = 0; i < len; i++) {
            int bufi = (i << 1);
            out[i] = (short) ((input[bufi] << 8) | (input[bufi + 1] & 0xff));
        }
        return out;
    }
}
