package im.util;

import android.util.Log;

/**
 * The IM library's log.
 */
public class ImConstants {

    public static final String TAG = "IM";

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    /**
     * 101 is the login packet (SauthPacket); the others are command types.
     */
    public static String getMsgTypeName(int msgType) {
        return msgType == 101 ? "SAUTH" : "CMD " + msgType;
    }

    /**
     * Starts a thread of the background pool ahead of the work that follows.
     */
    public static void warmUpPool() {
        ThreadUtils.runInBackground(() -> logMessage("pool ready"));
    }
}
