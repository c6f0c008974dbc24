package cn.talvafen.android.lib.common.datebase;

/** Told, on the main thread, once a database write has gone through. */
public interface CallBackDbSuc {

    void success();
}
