package com.cynevel.slmediasdkandroid.shortVideo.player;

import com.cynevel.slmediasdkandroid.shortVideo.soundTouch.SoundTouchWrap;

/**
 * 为播放和多音轨合成 提供基准
 */

public interface PtsProvider {
    /**
     * 获取与media时间同步的系统时间(微秒)
     *
     * @return 基于媒体的现在时间（微秒）
     */
    long getNowUs();

    /**
     * @return 两帧之间的间隔时间 (纳秒 参考vsync)
     */
    long getVSyncDurationNs();

    /**
     * 获取对应播放时间的绝对时间
     *
     * @param playTimeUs 相对播放起点的微秒数
     * @return 对应播放 绝对 时间 对于系统时间的微秒数
     */
    long getRealTimeUsForMediaTime(long playTimeUs);


    /**
     * The returned value is limited to the constants allowed by the SoundTouchWrap.SoundType
     * annotation.
     */
    @SoundTouchWrap.SoundType
    int getSoundTouchType();
}
