/*
 * Holds a login report as a bean. Its fields are the from and to ids, the client type, the login
 * type taken from LoginReportCommand's enum and a timestamp string. Each field has a getter and
 * setter, and the fields stay public as well, so they can be set either way.
 */
package cn.talvafen.imlib.msg.report;

import com.cynevel.im.protos.ClientType;
import com.cynevel.im.protos.LoginReportCommand;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginReportMsg implements Serializable {
    public String from;
    public String to;
    public ClientType clientType;
    public LoginReportCommand.LoginType loginType;
    public String timestamp;

    public ClientType getClientType() {
        return clientType;
    }

    public String getFrom() {
        return from;
    }

    public LoginReportCommand.LoginType getLoginType() {
        return loginType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLoginType(LoginReportCommand.LoginType loginType) {
        this.loginType = loginType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Int codes for login sources, described in their own comments; they are separate from the
     * LoginType enum stored in loginType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginReportType {
        int LOGIN_TYPE_0 = 0;   //qq登录
        int LOGIN_TYPE_1 = 1;   //微信登录
        int LOGIN_TYPE_2 = 2;   //微博登录
    }
}
