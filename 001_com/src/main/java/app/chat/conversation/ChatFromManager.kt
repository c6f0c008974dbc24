/*
 * Holds the process-wide current chat source, which defaults to EXPLORE; CardLifeHelper reads it
 * when requesting card info.
 */
package app.chat.conversation

import com.cynevel.android.entity.chat.ChatFrom
import kotlin.jvm.JvmStatic

/**
 * 聊天来源管理
 */
object ChatFromManager {
    private var mCurrentChatFrom: ChatFrom = ChatFrom.EXPLORE

    @JvmStatic
    fun resetChatFrom() {
        mCurrentChatFrom = ChatFrom.EXPLORE
    }

    @JvmStatic
    fun setCurrentChatFrom(chatFrom: ChatFrom?) {
        // Resetting first means that null, UNKNOWN or EXPLORE all leave EXPLORE, never the
        // previous source.
        resetChatFrom()
        if (chatFrom != null && chatFrom != ChatFrom.UNKNOWN && chatFrom != ChatFrom.EXPLORE) {
            mCurrentChatFrom = chatFrom
        }
    }

    @JvmStatic
    fun getCurrentChatFrom(): ChatFrom {
        return mCurrentChatFrom
    }
}
