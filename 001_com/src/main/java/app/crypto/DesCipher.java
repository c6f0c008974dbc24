/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, using the IV in iv and a
 * key built from the keyword's bytes. encrypt maps the cipher bytes into a String through
 * ISO-8859-1, and decrypt reads them back the same way, so a string from encrypt must reach
 * decrypt unchanged for the round trip to work.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;

public class DesCipher {
    /**
     * Public and mutable; both methods read it on every call, so changing it alters every later
     * encrypt and decrypt.
     */
    public static byte[] iv = {0, 1, 2, 3, 4, 5, 6, 7};

    public static String decrypt(String source, String keyword) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        //DES uses 64 bits of key
        SecretKeySpec key = new SecretKeySpec(keyword.getBytes(), "DES");
        Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // init throws InvalidKeyException when the keyword gives fewer than 8 bytes; getBytes uses
        // the platform default charset, so both ends must share it.
        decryptCipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        // Reverses the ISO-8859-1 mapping used in encrypt to get back the exact cipher bytes.
        byte[] decryptedData = decryptCipher.doFinal(source.getBytes(StandardCharsets.ISO_8859_1));
        return new String(decryptedData);
    }

    public static String encrypt(String source, String keyword) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        //DES uses 64 bits of key
        SecretKeySpec key = new SecretKeySpec(keyword.getBytes(), "DES");
        Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] decryptedData = encryptCipher.doFinal(source.getBytes());
        // ISO-8859-1 maps each byte to exactly one char, so no cipher byte is lost when it is held
        // in a String.
        return new String(decryptedData, StandardCharsets.ISO_8859_1);
    }

    static public void printVersion(String[] args) {
        try {
            // Removes every dot, so "3.0.12" prints as "3012".
            String encodeString = "3.0.12".replaceAll("\\.", "");
            System.out.println(encodeString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
