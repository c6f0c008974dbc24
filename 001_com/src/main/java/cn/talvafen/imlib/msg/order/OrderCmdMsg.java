/*
 * Carries a command as an int type plus a string-keyed map of serializable values. setMsgContent
 * and getMsgContent store and read the main payload under the fixed key MSGCONTENT through put and
 * getObj.
 */
package cn.talvafen.imlib.msg.order;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class OrderCmdMsg implements Serializable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderCmdType {
        int DEFAULT = 0;
    }

    public OrderCmdMsg(int type) {
        this.type = type;
    }

    public int type;
    public HashMap<String, Serializable> maps = new HashMap<String, Serializable>();

    public <T extends Serializable> T getMsgContent() {
        return getObj("MSGCONTENT");
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller, not here;
     * an absent key returns null.
     */
    public <T> T getObj(String key) {
        try {
            return (T) maps.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public <T extends Serializable> void put(String key, T o) {
        maps.put(key, o);
    }

    public <T extends Serializable> void setMsgContent(T msgContent) {

        put("MSGCONTENT", msgContent);

    }

}
