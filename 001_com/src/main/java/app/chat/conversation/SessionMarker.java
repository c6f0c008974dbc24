/*
 * Keeps process-wide, one-time marks per chat session in a static map. tryMarkReceived checks its
 * arguments in order and, if every check passes, stores a "receive" mark for the sender's session;
 * it returns false on every path. markSent stores a "send" mark in the same way, so the two marks
 * for one session are kept apart.
 */
package app.chat.conversation;

import android.text.TextUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.chat.ChatMessage;

import com.cynevel.android.entity.user.UserAppVersion;

import androidx.collection.ArrayMap;

import java.util.Map;

public class SessionMarker {

    /**
     * Entries map a key to itself, so a non-empty value means the key has been marked; the map is
     * never cleared here.
     */
    public static Map<String, String> followMarkMap = new ArrayMap<>();

    public static boolean isNotMarked(String sessionId) {
        return TextUtils.isEmpty(followMarkMap.get(sessionId));
    }

    public static void mark(String sessionId) {
        followMarkMap.put(sessionId, sessionId);
    }

    /**
     * Exits early when already marked, the screen is not visible, appGone is set, the message is
     * the user's own, or the sender id is empty.
     */
    public static boolean tryMarkReceived(String fromUserId, boolean isMyMsg, boolean appGone, boolean notMarked, boolean screenVisible, Conversation conversation, UserAppVersion targetVerion) {
        if (!notMarked){
            return false;
        }
        boolean focusChatPage = screenVisible;
        if (!focusChatPage) {
            return false;
        }

        boolean capTest = appGone;
        if (capTest) {
            return false;
        }
        if (isMyMsg) {
            return false;
        }
        if (TextUtils.isEmpty(fromUserId)) {
            return false;
        }
        // The "receive" suffix keeps this mark separate from markSent's "send" mark for the same
        // session id.
        String sessionId = ChatMessage.createSessionId(fromUserId);
        if (!isNotMarked(sessionId + "receive"))
            return false;
        mark(sessionId + "receive");
        return false;
    }

    /**
     * An empty persistId does nothing, and a session already marked for "send" is left unchanged.
     */
    public static void markSent(String persistId, UserAppVersion targetVerion) {
        if (TextUtils.isEmpty(persistId)) {
            return;
        }
        String sessionId = ChatMessage.createSessionId(persistId);
        if (!isNotMarked(sessionId + "send"))
            return;
        mark(sessionId + "send");
    }
}
