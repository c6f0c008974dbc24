package cn.talvafen.lib.basic.utils;

/**
 * Callback that hands a caller video information as an int array.
 */
public interface VideoInfoCallback {
    void onGetInfo(int[] info);
}
