/*
 * Decides whether an IM message surfaces as a push by checking its type and the offlinePush ext
 * value; any exception while inspecting it yields false.
 */
package app.chat.conversation;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.push.PushMsg;

// True for push messages (type 4) that are not flagged as offline push.
public class PushFilter {

    public static boolean shouldShowPush(ImMessage message) {
        try {
            if (message.getMsgType() == 4) {
                PushMsg pushMsg = message.getPushMessage();
                // A type 4 message with no push payload still counts as showable.
                if (pushMsg == null) {
                    return true;
                }
                String offlinePush = pushMsg.getExt("offlinePush");
                // parseBoolean is true only for "true" in any case, so a null or other value lets
                // it show.
                return !Boolean.parseBoolean(offlinePush);
            }
            message.getMsgType();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
