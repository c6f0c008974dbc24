package com.cynevel.slmediasdkandroid.capture;

/**
 * 内部消费者 相机图像数据的消费者标识接口。
 */
interface Consumer {
}
