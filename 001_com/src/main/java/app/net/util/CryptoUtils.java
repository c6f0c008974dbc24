package app.net.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.log.Logger;

/**
 * @desc: DES encryption and decryption helpers with Base64 and hex conversions
 */
public class CryptoUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public static final String DES_ALGORITHM = "DES";

    public static class Base64 {
        /**
         * alphabet map
         */
        public static char[] ALPHABET =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        /**
         * decode table
         */
        public static byte[] DECODE_TABLE = new byte[256];

        static {
            for (int i = 0; i < DECODE_TABLE.length; ++i) DECODE_TABLE[i] = (byte) -1;
            for (int i = 'A'; i <= 'Z'; ++i) DECODE_TABLE[i] = (byte) (i - 'A');
            for (int i = 'a'; i <= 'z'; ++i) DECODE_TABLE[i] = (byte) (i - 'a' + 26);
            for (int i = '0'; i <= '9'; ++i) DECODE_TABLE[i] = (byte) (i - '0' + 52);
            DECODE_TABLE['+'] = 62;
            DECODE_TABLE['/'] = 63;
        }

        /**
         * decode function.
         *
         * @param chars base64 characters
         * @return decoded byte array.
         */
        public static byte[] decode(char[] chars) {
            int returnLength = ((chars.length + 3) / 4) * 3;
            if (chars.length > 0 && chars[chars.length - 1] == '=') --returnLength;
            if (chars.length > 1 && chars[chars.length - 2] == '=') --returnLength;
            byte[] retArray = new byte[returnLength];
            /**
             * cb counts the bits held in bitBuf that are not yet written out.
             */
            int bitBuf = 0, cb = 0;
            int idx = 0;
            for (int i = 0; i < chars.length; ++i) {
                int b = DECODE_TABLE[((int) (chars[i])) & 0xFF];
                if (b < 0) continue;
                bitBuf = (bitBuf << 6) | b;
                cb += 6;
                if (cb >= 8) {
                    cb -= 8;
                    retArray[idx] = (byte) ((bitBuf >> cb) & 0xFF);
                    idx++;
                }
            }
            if (idx != retArray.length) throw new Error("miscalculated data length!");
            return retArray;
        }

        /**
         * encodes the bytes to a base64 string.
         *
         * @param b raw bytes
         * @return base64 string
         */
        public static String encode(byte[] b) {
            char[] retArray = new char[((b.length + 2) / 3) * 4];
            int idx = 0;
            int i = 0;
            while (i < b.length) {
                // packs up to three octets into a 24-bit buffer
                int bits = (b[i] & 0xFF) << 8;
                boolean quad = false;
                if (i + 1 < b.length) {
                    bits |= (b[i + 1] & 0xFF);
                    quad = true;
                }
                bits <<= 8;
                boolean trip = false;
                if (i + 2 < b.length) {
                    bits |= (b[i + 2] & 0xFF);
                    trip = true;
                }
                // missing octets are padded with '='
                retArray[idx + 3] = ALPHABET[trip ? (bits & 0x3F) : 64];
                bits >>= 6;
                retArray[idx + 2] = ALPHABET[quad ? (bits & 0x3F) : 64];
                bits >>= 6;
                retArray[idx + 1] = ALPHABET[bits & 0x3F];
                bits >>= 6;
                retArray[idx + 0] = ALPHABET[bits & 0x3F];
                i += 3;
                idx += 4;
            }
            return new String(retArray);
        }
    }

    /**
     * Hex string to byte
     *
     * @param hexStr The hex string
     * @return byte array
     */
    public static byte[] hexToBytes(String hexStr) {
        hexStr = hexStr.trim().replace(" ", "").toUpperCase(Locale.US);
        int imax = hexStr.length() / 2;
        byte[] result = new byte[imax];
        for (int i = 0; i < imax; i++) {
            int start = i * 2;
            String s1 = hexStr.substring(start, start + 1);
            String s2 = hexStr.substring(start + 1, start + 2);
            String s = "0x" + s1 + s2;
            result[i] = (byte) (Integer.decode(s) & 0xff);
        }
        return result;
    }

    /**
     * Bytes to hex string
     *
     * @param rawStr the raw string
     * @return hex string
     */
    public static String bytesToHex(String rawStr) {
        StringBuilder hex = new StringBuilder();
        byte[] bytes = rawStr.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            int bt = bytes[i] & 0xFF;
            hex.append(HEX_DIGITS[bt >> 4]);
            hex.append(HEX_DIGITS[bt & 0x0F]);
            hex.append(' ');
        }
        return hex.toString().trim();
    }


    /**
     * decrypt the base64 encoded data with the given DES key
     *
     * @param rawData raw encoded data
     * @param encKey  key
     * @return decoded text, or the raw data if decryption failed
     */
    public static String decryptDes(String rawData, String encKey) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/pkcs5padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(encKey));
            final byte[] decryptText = cipher.doFinal(Base64.decode(rawData.toCharArray()));
            return new String(decryptText, "utf-8");
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return rawData;
        }
    }

    /**
     * encrypt the data with the given DES key
     *
     * @param rawData raw data
     * @param encKey  key
     * @return base64 encoded text, or the raw data if encryption failed
     */
    public static String encryptDes(String rawData, String encKey) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(DES_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(encKey));
            byte[] cipherText = cipher.doFinal(rawData.getBytes());
            String encodedEncStr = Base64.encode(cipherText);
            return encodedEncStr;
        } catch (Exception ignored) {
        }
        return rawData;
    }

    public static SecretKey getKey(String encKey) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES_ALGORITHM);
        DESKeySpec keySpec = new DESKeySpec(encKey.getBytes());
        keyFactory.generateSecret(keySpec);
        return keyFactory.generateSecret(keySpec);
    }
}
