package cn.talvafen.baseutility.utils;

public interface IEmulatorCallback {
    void onResult(boolean isEmulator);
}
