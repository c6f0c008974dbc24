package cn.talvafen.imlib.listener;

public interface LoginListener {

    void onSuccess();

    void onError(int code, String msg);

    void onDoing();
}
