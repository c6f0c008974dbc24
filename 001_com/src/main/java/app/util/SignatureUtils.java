package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app's signing certificate, as services that restrict a key to this app expect it (YoutubeApiService).
 */
public class SignatureUtils {

    /** The SHA-1 of the app's first signing certificate in upper-case hex, or "" when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getCertSha1(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            return DigestUtils.bytesToHex(sha1).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }
}
