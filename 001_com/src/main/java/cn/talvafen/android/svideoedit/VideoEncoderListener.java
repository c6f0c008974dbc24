/*
 * Callback contract for an encoding job: onPrepare at the start, onProgress with a fraction,
 * onFinish at the end, and onError with a negative code.
 */
package cn.talvafen.android.svideoedit;

public interface VideoEncoderListener {
    /**
     * 错误代码
     */
    int ERROR_NO_FRAMES = -2;
    /**
     * -1, -2 and -3 match the codes that both make methods report for missing setup, no frames and
     * an undecodable base image.
     */
    int ERROR_DECODE_FAILED = -3;
    int ERROR_NOT_CONFIGURED = -1;

    /**
     * 编码开始
     */
    void onPrepare();
    /**
     * 编码结束
     */
    void onFinish();
    /**
     * 编码进度
     * @param percent 当前进度
     */
    void onProgress(float percent);
    /**
     * 错误信息调用
     */
    void onError(int errorCode);
}
