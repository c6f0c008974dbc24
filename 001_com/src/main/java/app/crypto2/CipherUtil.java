/*
 * Encrypts and decrypts strings with DES, turning the ciphertext into text through the nested
 * Base64 codec, and converts between hex text and bytes. encrypt runs the cipher and then
 * Base64-encodes the result. decrypt Base64-decodes, runs the cipher and reads the plaintext as
 * UTF-8. Both build their key through createKey from the key string's bytes. If either one catches
 * an exception, it hands back its own input string unchanged. hexToBytes and bytesToHex are
 * separate helpers that share only the HEX_CHARS digit table.
 */
package app.crypto2;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CipherUtil {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give the upper-case hex digit.
     */
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    public static final String ALGORITHM = "DES";

    /**
     * Standard Base64 using '+', '/' and '=' padding; ALPHABET index 64 is the '=' that encode
     * writes in place of missing bytes.
     */
    public static class Base64Codec {
        public static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                .toCharArray();
        /**
         * Maps a character code to its 6-bit value, or -1 for anything outside the alphabet,
         * including '='; decode skips -1 entries, so whitespace and line breaks are ignored.
         */
        public static byte[] DECODE_TABLE = new byte[256];

        static {
            // Everything starts as -1, so only the characters listed below count as data.
            for (int i = 0; i < 256; ++i) {
                DECODE_TABLE[i] = -1;
            }
            for (int i = 'A'; i <= 'Z'; ++i) {
                DECODE_TABLE[i] = (byte) (i - 'A');
            }
            for (int i = 'a'; i <= 'z'; ++i) {
                // Lower-case letters follow the 26 upper-case ones, so 'a' becomes 26.
                DECODE_TABLE[i] = (byte) (i - 'a' + 26);
            }
            for (int i = '0'; i <= '9'; ++i) {
                // Digits follow the 52 letters, so '0' is 52 and '9' is 61.
                DECODE_TABLE[i] = (byte) (i - '0' + 52);
            }
            DECODE_TABLE['+'] = 62;
            DECODE_TABLE['/'] = 63;
        }

        public static String encode(byte[] raw) {
            // Each group of up to three bytes yields four characters, rounded up; 4 input bytes
            // give (4+2)/3*4 = 8 characters.
            char[] encoded = new char[((raw.length + 2) / 3) * 4];
            int i = 0;
            int j = 0;
            while (i < raw.length) {
                // Packs up to three bytes into a 24-bit value, shifting in zeros for missing bytes
                // so the bit positions stay fixed.
                int value = (raw[i++] & 0xff) << 8;
                boolean hasSecondByte = i < raw.length;
                if (hasSecondByte) {
                    value |= (raw[i++] & 0xff);
                }
                value <<= 8;
                boolean hasThirdByte = i < raw.length;
                if (hasThirdByte) {
                    value |= (raw[i++] & 0xff);
                }
                // Characters are filled from last to first, 6 bits at a time; a missing third byte
                // makes the last one '=', and a missing second byte makes the last two '='. For
                // example, the single byte 0x4D gives value 0x4D0000, whose top groups 19 and 16
                // produce "TQ==".
                encoded[j + 3] = ALPHABET[(hasThirdByte ? (value & 0x3f) : 64)];
                value >>= 6;
                encoded[j + 2] = ALPHABET[(hasSecondByte ? (value & 0x3f) : 64)];
                value >>= 6;
                encoded[j + 1] = ALPHABET[value & 0x3f];
                value >>= 6;
                encoded[j + 0] = ALPHABET[value & 0x3f];
                j += 4;
            }
            return new String(encoded);
        }

        public static byte[] decode(char[] encoded) {
            // Three bytes per four characters, minus one for each trailing '='; "TQ==" gives 3 - 2
            // = 1 byte. Non-alphabet characters count toward this length but are skipped below.
            int dataLength = (encoded.length + 3) / 4 * 3;
            if (encoded.length > 0 && encoded[encoded.length - 1] == '=') {
                --dataLength;
            }
            if (encoded.length > 1 && encoded[encoded.length - 2] == '=') {
                --dataLength;
            }
            byte[] decoded = new byte[dataLength];
            byte thisByte;
            int i = 0;
            int outIndex = 0;
            int number = 0;
            int value = 0;
            while (i < encoded.length) {
                // Masking with 0xff keeps the table index within 0–255.
                thisByte = DECODE_TABLE[encoded[i++] & 0xff];
                if (thisByte >= 0) {
                    // Collects 6 bits per character and emits a byte as soon as 8 or more are
                    // pending, taking the top 8 of them; leftover padding bits at the end are
                    // dropped.
                    value <<= 6;
                    number += 6;
                    value |= thisByte;
                    if (number >= 8) {
                        number -= 8;
                        decoded[outIndex++] = (byte) (value >> number & 0xff);
                    }
                }
            }
            // If fewer bytes were produced than precomputed, as happens when skipped characters
            // were counted, the method throws an Error rather than an exception.
            if (outIndex != decoded.length) {
                throw new Error("miscalculated data length!");
            }
            return decoded;
        }
    }


    public static String decrypt(String str, String decryptKey) {
        try {
            // Uses ECB mode with PKCS5 padding; exceptions leave str as given, but the Error
            // thrown by Base64Codec.decode is not an Exception and reaches the caller.
            Cipher cipher = Cipher.getInstance("DES/ECB/pkcs5padding");
            SecretKey key = createKey(decryptKey);

            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] enc = Base64Codec.decode(str.toCharArray());
            enc = cipher.doFinal(enc);

            // str is reassigned only after doFinal succeeds, so a failure at any step returns the
            // Base64 input.
            str = new String(enc, "utf-8");
        } catch (Exception e) {
        }
        return str;
    }

    public static String encrypt(String clearStr, String encryptKey) {
        try {
            // The cipher is requested by the bare algorithm name, so mode and padding are the
            // provider's defaults; the plaintext bytes come from the platform default charset.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            SecretKey key = createKey(encryptKey);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] crypto = cipher.doFinal(clearStr.getBytes());
            // Reached only after doFinal succeeds; on any exception the method returns the input
            // as it came.
            clearStr = Base64Codec.encode(crypto);
        } catch (Exception e) {
        }
        return clearStr;
    }

    public static SecretKey createKey(String encryptKey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
        // DESKeySpec takes the first 8 bytes of the key string's default-charset bytes and throws
        // InvalidKeyException if there are fewer than 8.
        DESKeySpec keySpec = new DESKeySpec(encryptKey.getBytes());
        skf.generateSecret(keySpec);
        return skf.generateSecret(keySpec);
    }

    public static byte[] hexToBytes(String src) {
        // For example " 0a 1b " becomes "0A1B" below and parses to {0x0A, 0x1B}.
        String str = src.trim();
        // 去掉空格并转为大写，再按两位一组解析
        str = str.replace(" ", "");

        str = str.toUpperCase(Locale.US);

        // Two characters per byte; an odd trailing character is ignored.
        byte[] byteArray = new byte[str.length() / 2];
        for (int index = 0; index < byteArray.length; index++) {
            String subStr = str.substring(2 * index, 2 * index + 1) + str.substring(2 * index + 1, 2 * index + 2);
            // Integer.decode reads the "0x" prefix as hex and throws NumberFormatException on a
            // non-hex digit; "FF" gives 255, which is stored as the byte -1.
            int intValue = Integer.decode("0x" + subStr);
            int finalValue = intValue & 0xFF;
            byteArray[index] = (byte) finalValue;
        }

        return byteArray;
    }

    /**
     * Hex-encodes the string's default-charset bytes in upper case, separated by spaces; "AB"
     * becomes "41 42", trim drops the trailing space, and an empty string gives "".
     */
    public static String bytesToHex(String str) {
        StringBuilder builder = new StringBuilder();
        byte[] bytes = str.getBytes();

        for (int cursor = 0; cursor < bytes.length; cursor++) {
            // High nibble first; masking with 0xFF before the shift keeps negative bytes from
            // sign-extending.
            builder.append(HEX_CHARS[(bytes[cursor] & 0xFF) >> 4]);
            builder.append(HEX_CHARS[bytes[cursor] & 0xF]);
            builder.append(" ");
        }

        return builder.toString().trim();
    }
}
