/*
 * ObjectBox entity for one chat session, with a store-managed id and an index on userId.
 */
package cn.talvafen.imlib.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class ChatSessionDb {
    @Id
    public long id;
    public String sessionId;
    public int chatType;
    @Index
    public String userId;
    public String toUserId;
    public long unReadCount;
    public long timestamp;
    /**
     * Starts empty, so an unset value is written instead of being skipped by the cursor's null
     * check.
     */
    public String lastMsgText = "";
    public int msgStatus;
    public String extInfo;
    public boolean shouldHide;
}
