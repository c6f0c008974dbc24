package cn.talvafen.imlib.listener;

public interface ConnectionListener {

    void onConnectSuccess();

    void onDisConnect(String msg, int code);

    void onDoing();
}
