/*
 * Carries a message's data as a serializable holder with public, mutable fields and no methods or
 * checks, so every field starts at Java's zero or null.
 */
package cn.talvafen.imlib;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IMessage implements Serializable {
    public int msgType;
    public String fromId;
    public String sessionId;
    public List<String> toUids;
    public String msgId;
    public long serverTime;
    public long localTime;
    public int status;
    /**
     * Stays null until a caller assigns a map, since nothing here creates one.
     */
    public Map<String, String> extraMap;
    public int offlinePushType;
    public String text;
    public boolean saveDb;
    public int chatType;
    public String toId;
}
