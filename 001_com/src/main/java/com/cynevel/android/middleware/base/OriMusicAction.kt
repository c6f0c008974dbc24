/*
 * Annotation holding integer codes for original-sound actions: 0 leaves the sound alone, 1 starts
 * it and 2 stops it.
 */
package com.cynevel.android.middleware.base

/**
 * SOURCE retention means the annotation is not kept after compilation.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OriMusicAction {

    /**
     * 修改原声
     */
    companion object ActionValues {
        /**
         * 原声不进行处理
         */
        val TYPE_DEFAULT = 0

        /**
         * 开始播放原声
         */
        val TYPE_START = 1

        /**
         * 停止播放原声
         */
        val TYPE_STOP = 2
    }
}
