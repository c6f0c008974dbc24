/*
 * Computes message digests of files, streams, strings and byte arrays and renders them as
 * lowercase hex. Every method obtains a MessageDigest for the algorithm name it passes in and
 * feeds the input either in 1024-byte chunks or all at once. The methods differ mainly in what
 * they return when the input is empty or the algorithm lookup fails: an empty string, the string's
 * hashCode, null, the original string, or a thrown exception.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 信息摘要工具类
 */
public class DigestUtils {
	public static final int BUFFER_SIZE = 1024;


    /**
     * 将byte数组转为16进制的字符串
     *
     * @param bytes 数据
     * @return String
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (byte aByte : bytes) {
                // Masking with 0xFF turns negative bytes into 0..255, so toHexString gives at most
                // two digits; byte -1 becomes ff, and 0x0a gives a, which the check below pads to
                // 0a.
                String hex = Integer.toHexString(aByte & 0xFF);
                if (hex.length() < 2) {
                    ret.append(0);
                }
                ret.append(hex);
            }
        }
        else {
            // Null and zero-length input both yield an empty string.
            return "";
        }
        return ret.toString();
    }

    /**
     * Gets digest instance.
     *
     * @param algorithm the algorithm
     * @return the digest instance
     * @throws NoSuchAlgorithmException the no such algorithm exception
     */
    public static MessageDigest getDigestInstance(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    /**
     * 获取文件摘要值
     *
     * @param file the file
     * @return the string
     */
    public static String getFileDigest(File file) {
        // Missing paths and directories return an empty string without attempting a digest.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("");
            in = new FileInputStream(file);
            // Reads until end of stream and feeds only the len bytes actually read, so a short
            // final chunk adds no stale buffer contents.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            // Any failure, from the algorithm lookup through reading, is printed and returns an
            // empty string.
            e.printStackTrace();
            return "";
        }
        return bytesToHex(digest.digest());
    }

    /**
     * 获取文件摘要值
     *
     * @param filePath 文件绝对路径
     * @return 文件摘要值
     */
    public static String getFileDigest(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        File file = new File(filePath);
        if (file.exists()) {
            return getFileDigest(file);
        }
        return "";
    }

    public static String getFileMd5(String filePath) {
        return getFileDigest(filePath);
    }

    /**
     * 对单字符串进行摘要运算，算法不可用时返回字符串的hashCode。
     *
     * @param string 字符串
     * @return 数据摘要值
     */
    public static String digestHex(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(string.getBytes());
            hash = digest.digest();
            return bytesToHex(hash);
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the algorithm lookup throws; the decimal hashCode then replaces the
        // hex digest, and both come back as plain strings.
        return String.valueOf(string.hashCode());
    }

    /**
     * 计算输入流的摘要
     *
     * @param digest 输入字节流
     * @return 摘要字节
     * @throws NoSuchAlgorithmException the no such algorithm exception
     * @throws IOException              the io exception
     */
    public static byte[] digest(InputStream digest) throws NoSuchAlgorithmException, IOException {
        // Exceptions from the lookup or from reading propagate; the stream is read to its end but
        // not closed here.
        return updateDigest(getDigestInstance(""), digest).digest();
    }

    /**
     * 计算数据摘要
     *
     * @param text the text
     * @return byte [ ]
     */
    public static byte[] digestBytes(String text) {
        return digestBytes(text.getBytes());
    }

    /**
     * 计算数据摘要
     *
     * @param data the data
     * @return byte [ ], 算法不可用时返回null
     */
    public static byte[] digestBytes(byte[] data) {
        try {
            MessageDigest message = getDigestInstance("");
            message.update(data);
            return message.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对单字符串进行摘要运算，结果左侧补0至32位16进制字符串。
     *
     * @param string 字符串
     * @return 摘要数据值，运算失败时返回原字符串
     */
    public static String digestPadded(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] digest;
        try {
            MessageDigest message = MessageDigest.getInstance("");
            message.update(string.getBytes());
            digest = message.digest();
        } catch (Exception e) {
            return string;
        }
        // Signum 1 reads the digest as a non-negative number, but toString(16) drops leading zero
        // digits, so the loop pads back to 32 characters; a 30-digit result gets two leading
        // zeros.
        BigInteger bigInt = new BigInteger(1, digest);
        String hashtext = bigInt.toString(16);
        while (hashtext.length() < 32) {
            hashtext = "0" + hashtext;
        }

        return hashtext;
    }

    /**
     * 更新信息摘要
     *
     * @param digest 信息摘要实体
     * @param input  输入字节流
     * @return 更新后的信息摘要
     * @throws IOException              IO异常
     */
    public static MessageDigest updateDigest(MessageDigest digest, InputStream input) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        // read returns -1 at end of stream, which ends the loop; a return of 0 is fed as an empty
        // update and reading continues.
        int len = input.read(buffer, 0, BUFFER_SIZE);

        while (len > -1) {
            digest.update(buffer, 0, len);
            len = input.read(buffer, 0, BUFFER_SIZE);
        }

        return digest;
    }

}
