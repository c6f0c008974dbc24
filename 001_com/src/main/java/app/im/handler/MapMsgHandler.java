/*
 * Converts every map command in a batch into a map ImMessage and posts the whole list once to each
 * listener's onCmdMsgReceive on the main thread. Nothing is stored or deduplicated, and an empty
 * batch posts nothing. Only the single-argument handleMessages overload is overridden; the other
 * callbacks keep the empty base behaviour.
 */
package app.im.handler;

import app.im.IMClient;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.map.MapMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.MapCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前类的作用：MAP消息处理
 */
public class MapMsgHandler extends BaseMessageHandler {

    /**
     * Listeners are read when the runnable executes, not when it is posted.
     */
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
        ImMessage message;

        for (CommandMessage cmdMsg : cmdMsgs) {
            MapCommand mapCommand = cmdMsg.getMapCommand();
            ImConstants.logMessage("收到消息 MAP, messageId=" + cmdMsg.getCmdId() + ", type=" + mapCommand.getType());

            MapMsg mapMsg = MapMsg.convert(mapCommand);

            message = ImMessage.createMapReceiveMsg(mapMsg, cmdMsg);
            list.add(message);
        }

        if (!list.isEmpty()) {
            notifyCmdListeners(list);
        }
    }
}
