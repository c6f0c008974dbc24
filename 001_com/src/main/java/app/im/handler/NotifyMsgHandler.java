/*
 * Wraps each notify command in a NotifyMsg carrying its type and content. The batch is posted once
 * to each listener's onCmdMsgReceive on the main thread and is not stored. Only the
 * single-argument handleMessages overload is overridden, so the other entry points do nothing.
 */
package app.im.handler;

import app.im.IMClient;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.notify.NotifyMsg;

import com.cynevel.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class NotifyMsgHandler extends BaseMessageHandler {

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
    public void handleMessages(List<CommandMessage> cmdMsgs) {
        List<ImMessage> list = new ArrayList<>();
        NotifyMsg notifyMsg;
        ImMessage message;

        for (CommandMessage cmdMsg : cmdMsgs) {
            // A fresh NotifyMsg is made for each command, so values never carry over between
            // entries.
            notifyMsg = new NotifyMsg();
            ImConstants.logMessage("收到消息 NOTIFY, messageId=" + cmdMsg.getCmdId() + ", type=" +
                    cmdMsg.getNotifyCommand().getTypeValue());
            // Only type values 1 and 0 are copied; any other value leaves type as the NotifyMsg
            // constructor set it.
            switch (cmdMsg.getNotifyCommand().getTypeValue()) {
                case 1:
                    notifyMsg.type = 1;
                    break;
                case 0:
                    notifyMsg.type = 0;
                    break;
            }
            notifyMsg.content = cmdMsg.getNotifyCommand().getContent();
            message = ImMessage.createNotifyReceiveMsg(notifyMsg, cmdMsg);
            list.add(message);
        }

        // An empty batch posts nothing.
        if (!list.isEmpty()) {
            notifyCmdListeners(list);
        }
    }
}
