/*
 * Turns a media-player error code into a ResultCode that carries the same code plus a readable
 * message. The five negative constants name known failure reasons, zero means success, and any
 * other value gets a generic message.
 */
package com.zego.chatroom.manager.musicplay;

import com.zego.chatroom.manager.entity.ResultCode;

/**
 * 音乐文件播放状态错误码，在 {@link #createResultCodeByMediaPlayerReason} 中进行描述
 */
public final class ZegoMusicPlayErrorHelper {

    /**
     * 文件格式不支持
     */
    public static final int PLAY_ERROR_FILE = -1;


    /**
     * 路径不存在
     */
    public static final int PLAY_ERROR_PATH = -2;


    /**
     * 文件无法解码
     */
    public static final int PLAY_ERROR_CODEC = -3;


    /**
     * 文件中没有可播放的音视频流
     */
    public static final int PLAY_ERROR_NO_SUPPORT_STREAM = -4;


    /**
     * 文件解析过程中出现错误
     */
    public static final int PLAY_ERROR_DEMUX = -5;


    /**
     * 根据播放状态错误码，返回自定义 ResultCode
     *
     * @param errorCode 播放状态错误码，0 表示播放成功
     * @return ResultCode 自定义 ResultCode
     */
    public static ResultCode createResultCodeByMediaPlayerReason(int errorCode) {
        String msg;
        switch (errorCode) {
            case PLAY_ERROR_NO_SUPPORT_STREAM:
                msg = "文件中没有可播放的音视频流";
                break;
            case PLAY_ERROR_FILE:
                msg = "文件格式不支持";
                break;
            case PLAY_ERROR_CODEC:
                msg = "文件无法解码";
                break;
            case PLAY_ERROR_PATH:
                msg = "路径不存在";
                break;
            case PLAY_ERROR_DEMUX:
                msg = "文件解析过程中出现错误";
                break;
            case 0:
                msg = "播放成功";
                break;
            // Any unlisted value lands here, e.g. -6 or 1 gives "undefined error" while keeping
            // that number as the code.
            default:
                msg = "undefined error";
                break;
        }
        // The input code is passed through unchanged, so callers can still compare the result's
        // code against the constants above.
        return new ResultCode(errorCode, msg);
    }
}
