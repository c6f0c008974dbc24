/*
 * Handles connectivity-change broadcasts: when the network is up it asks ReConnector to log in
 * again if needed, and when it is down it notifies ReConnector. The connected flag holds the last
 * seen state, so RoomManager is reset only on a change from down to up.
 */
package cn.talvafen.imlib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.im.RoomManager;
import im.util.ImConstants;
import app.util.NetworkUtils;

import cn.talvafen.imlib.connection.ReConnector;

public class NetReceiver extends BroadcastReceiver {

    /**
     * Starts false, so the first connected broadcast after registration also resets RoomManager.
     */
    public boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetworkUtils.isNetworkConnected();
        if(isConnected){
            ImConstants.logMessage("网络已连接");
            ReConnector.getInstance().checkAndReconnect();
            // 仅在从断开状态恢复时重置
            if(!connected){
                RoomManager.getInstance().reset();
            }
            connected = true;
        }else{
            ImConstants.logMessage("网络断开连接");
            ReConnector.getInstance().onNetworkDisconnected();
            connected = false;
        }
    }
}
