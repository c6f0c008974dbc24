/*
 * Returns a message's digest from the static digestHandler when one is set, and an empty string
 * otherwise.
 */
package im.core.dns;

import cn.talvafen.imlib.digest.DigestHandler;
import cn.talvafen.imlib.msg.ImMessage;

/**
 * Digest handler utility.
 */
public class DigestUtil {

    public static DigestHandler digestHandler;

    /**
     * 返回 IM Message 的摘要。
     */
    public static String getDigest(ImMessage message) {

        if (digestHandler != null) {
            return digestHandler.getMessageDigest(message);
        }

        return "";
    }
}
