/*
 * Turns LOGIN_REPORT commands into report messages that carry a LoginReportMsg, and posts each one
 * to listeners' onCmdMsgReceive on the main thread. Other report types are ignored, and nothing is
 * stored. Only the single-argument handleMessages overload is overridden.
 */
package app.im.handler;

import app.im.IMClient;
import im.util.ImConstants;
import im.util.SafeRunnable;
import im.util.ThreadUtils;
import cn.talvafen.imlib.listener.MsgListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.report.LoginReportMsg;
import cn.talvafen.imlib.msg.report.ReportCmdMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.LoginReportCommand;
import com.cynevel.im.protos.ReportCommand;

import java.util.Collections;
import java.util.List;

/**
 * 当前类的作用：REPORT消息处理
 */
public class ReportMsgHandler extends BaseMessageHandler {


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

        ImMessage message;
        ReportCommand rCommand;
        for (CommandMessage cmdMsg : cmdMsgs) {
            rCommand = cmdMsg.getReportCommand();
            // A null report command returns from the whole method, so later entries in the batch
            // are not processed.
            if (rCommand == null)
                return;

            switch (rCommand.getType()) {
                case LOGIN_REPORT:
                    LoginReportCommand loginReportCommand = rCommand.getLoginReportCommand();
                    ImConstants.logMessage("收到消息 REPORT, LOGIN_REPORT, loginType=" + loginReportCommand.getLoginTypeValue());
                    LoginReportMsg loginReportMsg = new LoginReportMsg();
                    loginReportMsg.setFrom(loginReportCommand.getFrom());
                    loginReportMsg.setTo(loginReportCommand.getTo());
                    loginReportMsg.setClientType(loginReportCommand.getClientType());
                    loginReportMsg.setTimestamp(loginReportCommand.getTimestamp());
                    loginReportMsg.setLoginType(loginReportCommand.getLoginType());
                    // Login report fields are copied one by one into a LoginReportMsg, which
                    // becomes the content of a ReportCmdMsg built with 0.
                    ReportCmdMsg reportMsg = new ReportCmdMsg(0);
                    reportMsg.setMsgContent(loginReportMsg);

                    message = ImMessage.createReportMsg();
                    message.setReportMsg(reportMsg);
                    // Each report is posted separately as a one-element list, so a batch with
                    // three login reports makes three main-thread posts.
                    notifyCmdListeners(Collections.singletonList(message));
                    break;
                // Other report types produce no message and no log line.
                default:
                    break;
            }
        }
    }


}
