package app.chat.conversation;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.report.LoginReportMsg;

import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.LoginReportCommand;

/**
 * Whether the account is signed in on the web IM client as well, as the IM server's login reports (REPORT,
 * LOGIN_REPORT) tell.
 */
public class WebLoginManager {
    public static boolean isWebLogin;

    /** Takes a login report of the web client; returns whether message was one. */
    public static boolean onReport(ImMessage message) {
        if (message.getMsgType() != 7 || message.getReportCmd() == null) {
            return false;
        }
        LoginReportMsg report = (LoginReportMsg) message.getReportCmd().getMsgContent();
        if (report == null || report.getClientType() != ClientType.WEB) {
            return false;
        }
        isWebLogin = report.getLoginType() == LoginReportCommand.LoginType.LOGIN;
        return true;
    }
}
