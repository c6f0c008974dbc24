/*
 * Maps an integer media type to a new media operator: 1 gives image, 2 video, 3 audio, 4
 * downloads, and any other value, including 0 or a negative number, gives a NullMediaOperator.
 * Each call builds a fresh instance.
 */
package app.storage.operator.media.factory

import app.storage.operator.media.AudioMediaOperator
import app.storage.operator.media.DownloadsMediaOperator
import app.storage.operator.media.ImageMediaOperator
import app.storage.operator.media.NullMediaOperator
import app.storage.operator.media.VideoMediaOperator
import cn.talvafen.lib.storage.operator.media.IMediaOperator

/**
 * 媒体操作器工厂类
 * 用于根据类型创建对应的媒体操作器实例
 */
object MediaOperatorFactory {

    /**
     * 创建媒体操作器
     * @param type 媒体类型
     * @return 对应类型的媒体操作器实例
     */
    @JvmStatic
    fun createOperator(type: Int): IMediaOperator {
        // The StorageRequest use*MediaOperator methods pass codes 1 to 4 here.
        return when (type) {
            1 -> ImageMediaOperator()
            2 -> VideoMediaOperator()
            3 -> AudioMediaOperator()
            4 -> DownloadsMediaOperator()
            else -> NullMediaOperator()
        }
    }
}
