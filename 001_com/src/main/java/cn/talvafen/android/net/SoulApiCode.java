/*
 * Server response codes the network layer compares results against: one success value, plus errors
 * for bad parameters, invalid or expired tokens, login on another device, and account problems.
 */
package cn.talvafen.android.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SoulApiCode {

    //成功
    int CODE_SUCCESS = 200;

    //错误的参数
    int CODE_ERROR_10001 = 10001;

    //token无效
    int CODE_ERROR_20001 = 20001;
    //token过期
    int CODE_ERROR_9000031 = 9000031;

    //账号在其他设备登录
    int CODE_ERROR_100010 = 100010;

    //账号异常
    int CODE_ERROR_9000006 = 9000006;
}
