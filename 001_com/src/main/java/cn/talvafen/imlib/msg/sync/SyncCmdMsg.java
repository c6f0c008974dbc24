/*
 * Serializable holder for a command message carrying an int type and a list of string ids; the
 * getter hands back the stored list itself, not a copy.
 */
package cn.talvafen.imlib.msg.sync;

import java.io.Serializable;
import java.util.List;

public class SyncCmdMsg implements Serializable {
    private int type;
    private List<String> viceIds;

    public int getType() {
        return type;
    }

    public List<String> getViceIds() {
        return viceIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViceIds(List<String> viceIds) {
        this.viceIds = viceIds;
    }
}
