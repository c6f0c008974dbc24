package com.cynevel.slmediasdkandroid.capture;

/**
 * 内部生产者 相机图像数据的生产者标识接口。
 */
interface Producer {
}
