/*
 * Tracks login state and drives authentication over the shared connection: login checks the
 * credentials in ServerConfig and the connection, reports progress to listeners and sends an auth
 * packet. onLoginSuccess and onLoginError, called from outside, report the outcome. Success starts
 * the heartbeat and a first sync from the stored ack position, while errors disconnect. Every
 * listener callback is posted to the main thread.
 */
package app.im;

import android.text.TextUtils;

import cn.talvafen.imlib.listener.LoginListener;

import app.im.net.ConnectionManager;
import app.im.packet.SauthPacket;
import app.im.packet.command.SyncCommandPacket;

import im.core.env.ServerConfig;
import im.util.ImConstants;
import im.util.ImPreferences;
import im.util.SafeRunnable;
import im.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    public static class LoginHolder {
        public static LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return LoginHolder.instance;
    }

    public List<LoginListener> loginListeners = new ArrayList<>();
    /**
     * Starts true, so isLoggedIn reports logged in before any attempt; only onLoginError for codes
     * other than 2 and setLoggedIn clear it.
     */
    public boolean loggedIn = true;//登录状态

    public LoginManager() {

    }

    public void addLoginListener(LoginListener listener) {
        // There is no duplicate check, so a listener added twice is called twice per event.
        loginListeners.add(listener);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void login() {
        ImConstants.logMessage("开始登录");
        String host = ServerConfig.getInstance().userId;
        String device = ServerConfig.getInstance().deviceId;
        String token = ServerConfig.getInstance().token;
        // Only the user id and token are required; an empty device id is still sent.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(token)) {
            onLoginError(1, "本地校验，参数错误");
            ImConstants.logMessage("登录失败，本地参数错误");
            return;
        }

        if (!ConnectionManager.getInstance().isConnected()) {
            onLoginError(2, "没有连接服务器");
            ImConstants.logMessage("登录失败，连接未建立");
            return;
        }

        onLoginDoing();
        ConnectionManager.getInstance().sendPacket(new SauthPacket(host, device, token));
    }

    public void onLoginError(final int errorCode, final String msg) {
        // Code 2 (no connection) leaves loggedIn unchanged, so reLogin can still reconnect; every
        // error still drops the connection.
        if(errorCode != 2) {
            loggedIn = false;
        }
        ConnectionManager.getInstance().disconnect();
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (LoginListener listener : loginListeners) {
                    if (listener != null) {
                        listener.onError(errorCode, msg);
                    }
                }
            }
        }));
    }

    /**
     * 业务层登录成功，触发回调
     */
    public void onLoginSuccess() {
        loggedIn = true;
        ConnectionManager.getInstance().startHeartbeat();
        // Sync resumes from the last acknowledged message id and timestamp kept in preferences.
        SyncCommandPacket.sendFirstSync(ImPreferences.getAckMsgId(), ImPreferences.getAckTimestamp());
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (LoginListener listener : loginListeners) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }
        }));
    }

    /**
     * 业务层登录进行中，触发回调
     */
    public void onLoginDoing() {
        ThreadUtils.runOnMainThread(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                for (LoginListener listener : loginListeners) {
                    if (listener != null) {
                        listener.onDoing();
                    }
                }
            }
        }));
    }

    public void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
