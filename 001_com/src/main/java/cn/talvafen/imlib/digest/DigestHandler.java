package cn.talvafen.imlib.digest;

import cn.talvafen.imlib.msg.ImMessage;

/**
 * Gives the one-line summary of a message that the conversation list shows.
 */
public interface DigestHandler {

    String getMessageDigest(ImMessage message);
}
