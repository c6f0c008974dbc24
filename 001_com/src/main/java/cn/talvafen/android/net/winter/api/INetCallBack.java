package cn.talvafen.android.net.winter.api;

import org.json.JSONObject;

/**
 * Result of SoulNetworkSDK.sendRequest: the whole JSON body on success, else a code and message.
 */
public interface INetCallBack {
    void success(JSONObject result);

    void failed(int code, String message);
}
