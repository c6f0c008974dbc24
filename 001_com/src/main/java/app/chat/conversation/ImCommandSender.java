/*
 * Builds two control messages and hands each to the IM chat manager. sendKickoutCommand wraps a
 * kickout from the APP client type aimed at the WEB client type in an order message.
 * sendLogoutReport wraps a logout login-report in a report message. Both stamp the current
 * ClockUtils time as a string.
 */
package app.chat.conversation;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.order.KickoutCmdMsg;
import cn.talvafen.imlib.msg.order.OrderCmdMsg;
import cn.talvafen.imlib.msg.report.LoginReportMsg;
import cn.talvafen.imlib.msg.report.ReportCmdMsg;

import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.LoginReportCommand;

import app.im.ClockUtils;
import app.im.IMClient;

import app.avatar.DataCenter;

/**
 * IM 踢人/登出上报。
 */
public class ImCommandSender {
    public static boolean kickedOut = false;

    public static void sendKickoutCommand() {
        // The first two arguments are the APP and WEB client types, and the third is the current
        // clock time as a string.
        KickoutCmdMsg kickoutCmdMsg = new KickoutCmdMsg(ClientType.APP, ClientType.WEB, String.valueOf(ClockUtils.now()));
        OrderCmdMsg orderCmdMsg = new OrderCmdMsg(0);
        orderCmdMsg.setMsgContent(kickoutCmdMsg);
        ImMessage message = ImMessage.createOrderMsg();
        message.setOrderMsg(orderCmdMsg);
        IMClient.getInstance().getChatManager().send(message);
    }

    public static void sendLogoutReport() {
        LoginReportMsg loginReportMsg = new LoginReportMsg();
        loginReportMsg.setClientType(ClientType.APP);
        loginReportMsg.setFrom(DataCenter.getUserId());
        // Both from and to are the current user, so the report is addressed to the user's own
        // account.
        loginReportMsg.setTo(DataCenter.getUserId());
        loginReportMsg.setLoginType(LoginReportCommand.LoginType.LOGOUT);
        loginReportMsg.setTimestamp(String.valueOf(ClockUtils.now()));
        ReportCmdMsg reportCmdMsg = new ReportCmdMsg(0);
        reportCmdMsg.setMsgContent(loginReportMsg);
        ImMessage message = ImMessage.createReportMsg();
        message.setReportMsg(reportCmdMsg);
        IMClient.getInstance().getChatManager().send(message);
    }
}
