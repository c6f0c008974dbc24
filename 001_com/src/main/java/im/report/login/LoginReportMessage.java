/*
 * Builds a login report packet. The base class starts a ReportCommand builder of type
 * LOGIN_REPORT. This constructor attaches a LoginReportCommand holding the client type, login
 * type, from, to and timestamp, then wraps it in the outer command through buildPacket.
 */
package im.report.login;

import cn.talvafen.android.net.SoulNetworkSDK;

import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.LoginReportCommand;
import com.cynevel.im.protos.ReportCommand;

public class LoginReportMessage extends ReportMessageBase {
    public LoginReportMessage(ClientType clientType, LoginReportCommand.LoginType loginType, String from, String to, String timestamp) {
        super(ReportCommand.Type.LOGIN_REPORT);
        // A null from or to becomes "", because protobuf string setters reject null; the timestamp
        // is set as given.
        LoginReportCommand loginReportCommand = LoginReportCommand.newBuilder()
                .setClientType(clientType)
                .setLoginType(loginType)
                .setFrom(from==null?"":from)
                .setTo(to==null?"":to)
                .setTimestamp(timestamp)
                .build();
        // reportCommand must be assigned before buildPacket, which reads it.
        reportCommand = reportBuilder.setLoginReportCommand(loginReportCommand).build();
        buildPacket();
    }

    @Override
    public int getMsgSubType() {
        // Login reports use the fixed sub-type 0.
        return 0;
    }

}
