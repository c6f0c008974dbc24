/*
 * Wraps the CryptoUtils DES calls with the SDK's secret key and an extra Base64Utils layer, and
 * returns the input unchanged when anything throws.
 */
package app.net.util;

import cn.talvafen.android.net.SoulNetworkSDK;

public class CipherHelper {
    public static String encrypt(String rawData) {
        try {
            // Base64Utils decodes the input first, and decryptDes then Base64-decodes it again
            // before DES decryption.
            String decText = CryptoUtils.decryptDes(Base64Utils.decode(rawData), SoulNetworkSDK.getInstance().fetchSecretKey());
            return decText;
        } catch (Exception ignored) {

        }
        return rawData;
    }

    /**
     * @param rawData raw data
     * @return encoded text
     */
    public static String decrypt(String rawData) {
        try {
            String encText = Base64Utils.encode(CryptoUtils.encryptDes(rawData, SoulNetworkSDK.getInstance().fetchSecretKey()));
            return encText;
        } catch (Exception ignored) {

        }
        return rawData;
    }
}
