/*
 * Thin static wrappers that load the soulpower native library once at class initialisation. Each
 * wrapper passes its arguments straight to a native method and returns that method's result
 * unchanged. The class holds no state, so once loading has succeeded the calls can be made in any
 * order.
 */
package cn.talvafen.android.soulpower;

public class SoulCrypt {
    static {
        // If loading fails, class initialisation fails and none of the wrappers can be called.
        System.loadLibrary("soulpower");
    }

    public static byte[] encryptData(byte[] plainData, byte[] key, byte[] ivec) {
        return c(plainData, key, ivec);
    }

    public static byte[] decryptData(byte[] cipherData, byte[] key, byte[] ivec) {
        return d(cipherData, key, ivec);
    }

    public static byte[] compressData(byte[] srcData) {
        return e(srcData);
    }

    public static byte[] decompressData(byte[] compressedData) {
        return f(compressedData);
    }

    public static int verifySignature(byte[] data, byte[] signature, byte[] seed) {
        return a(data, signature, seed);
    }

    public static int verifyChecksum(byte[] buffer, byte[] checksum, byte verifyFlag) {
        return b(buffer, checksum, verifyFlag);
    }

    public static byte[] decodeHexString(String hexStr) {
        return g(hexStr);
    }

    public static byte[] hashWithKey(byte[] data, byte[] key) {
        return h(data, key);
    }

    public static byte[] encryptWithKey(byte[] superKey, byte[] subKey) {
        return i(superKey, subKey);
    }

    public static native byte[] c(byte[] raw, byte[] key, byte[] iv);
    public static native byte[] d(byte[] raw, byte[] key, byte[] iv);
    public static native byte[] e(byte[] data);
    public static native byte[] f(byte[] data);
    public static native int a(byte[] dataToVerify, byte[] seed, byte[] publicKey);
    public static native int b(byte[] dataToVerify, byte[] prefix, byte mode);
    public static native byte[] g(String hexStr);
    public static native byte[] h(byte[] data, byte[] key);
    public static native byte[] i(byte[] superKey, byte[] subKey);
}
