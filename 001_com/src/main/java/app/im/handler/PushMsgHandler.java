/*
 * Converts push commands into push messages and posts them to each listener's onCmdMsgReceive in
 * one main-thread batch. A push whose type ext equals IM_LOG_UPLOAD is not delivered; it only
 * calls ImConstants.warmUpPool. Messages that arrived through sync get the key_is_from_sync ext
 * set to true.
 */
package app.im.handler;

import app.im.IMClient;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.push.PushMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * push消息处理
 */
public class PushMsgHandler extends BaseMessageHandler {

    /**
     * Ext key added to messages delivered while isFromSync is true.
     */
    public static String syncFlagKey = "key_is_from_sync";
    /**
     * Type ext value that marks a push handled here instead of delivered.
     */
    public static String logUploadType = "IM_LOG_UPLOAD";

    private void notifyCmdListeners(final List<ImMessage> cmdMsgs) {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<MsgListener> mList = IMClient.getInstance().getMsgListeners();
                for (MsgListener l : mList) {
                    l.onCmdMsgReceive(cmdMsgs);
                }
            }
        }));
    }

    @Override
    public void handleMessages(List<CommandMessage> cmdMsgs, boolean isFromSync) {
        List<ImMessage> list = new ArrayList<>();
        PushMsg pushMsg;
        ImMessage message;

        for (CommandMessage cmdMsg : cmdMsgs) {
            PushMessage pushMessage = cmdMsg.getPushMessage();
            pushMsg = new PushMsg(pushMessage.getTitle(),
                    pushMessage.getText(), pushMessage.getExtMapMap());
            // getExt is checked for null first, so a push without a type ext is delivered
            // normally.
            if (pushMsg.getExt("type") != null
                    && pushMsg.getExt("type").equals(logUploadType)) {
                ImConstants.logMessage("收到消息 PUSH, upload SLog");
                ImConstants.warmUpPool();
            } else {
                ImConstants.logMessage("收到消息 PUSH");
                message = ImMessage.createPushReceiveMsg(pushMsg, cmdMsg);
                // Set only when true; pushes outside sync carry no such key.
                if (isFromSync)
                    message.putExt(syncFlagKey, Boolean.TRUE); //来自同步
                list.add(message);
            }
        }

        if (!list.isEmpty()) {
            notifyCmdListeners(list);
        }
    }
}
