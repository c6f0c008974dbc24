package cn.talvafen.baseutility;

public interface ISync {
    void onComplete(String deviceId);
}
