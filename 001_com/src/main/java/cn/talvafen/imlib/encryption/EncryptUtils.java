/*
 * Gives DES encryption and decryption of message bytes, plus native helpers from the im-lib
 * library. The DES key comes from the native getUserIdKey, called with the IMClient context, and
 * generateKey turns it into a SecretKey. Both message methods catch every exception and return the
 * input array unchanged, so callers cannot tell a failed operation from plaintext.
 */
package cn.talvafen.imlib.encryption;

import android.content.Context;

import app.im.IMClient;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/*
 * 功能：数据加密摘要算法
 *
 */
public class EncryptUtils {
    static {
        // Runs when the class first loads, so the native methods below only resolve once the
        // library is present.
        System.loadLibrary("im-lib");
    }
    public native static String md5(Context context, String input);
    public native static String getUserIdKey(Context context);
    public native static byte[] encryptByDes(Context context,String source);

    public static final String DES_ALGORITHM = "DES";

    //使用des算法解密，失败时返回原数据
    public static byte[] decryptMessage(byte[] value) {
        try {
            Cipher deCipher = Cipher.getInstance("DES/ECB/pkcs5padding");
            // The key is rebuilt on every call from the native key string, so it tracks whatever
            // that call returns at the time.
            deCipher.init(Cipher.DECRYPT_MODE, EncryptUtils.generateKey(EncryptUtils.getUserIdKey(IMClient.getInstance().getContext())));
            byte[] pasByte = deCipher.doFinal(value);
            return pasByte;
        } catch (Exception e) {
            e.printStackTrace();
            // Returning the original bytes lets data that is not encrypted, or uses another key,
            // pass through unchanged.
            return value;
        }
    }

    public static byte[] encryptMessage(byte[] value) {
        try {
            // Only the algorithm name is given here, so the provider's default mode and padding
            // apply.
            Cipher enCipher = Cipher.getInstance(DES_ALGORITHM);
            enCipher.init(Cipher.ENCRYPT_MODE, EncryptUtils.generateKey(EncryptUtils.getUserIdKey(IMClient.getInstance().getContext())));
            byte[] encryptResult = enCipher.doFinal(value);
            return encryptResult;
        } catch (Exception e) {
        }
        // Also reached when an exception is swallowed above, so the caller gets its own array
        // back.
        return value;
    }

    /**
     * 根据密码产生一个密钥对象
     *
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws InvalidKeyException
     */
    public static SecretKey generateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException,
            InvalidKeyException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES_ALGORITHM);
        // getBytes uses the platform default charset. DESKeySpec takes the first 8 bytes and
        // throws InvalidKeyException if there are fewer.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        keyFactory.generateSecret(desKeySpec);
        return keyFactory.generateSecret(desKeySpec);
    }
}
