package com.cynevel.android.middleware.demand.chat.sensitive

/**
 * A filter of sensitive words: whether a text holds any, and which.
 */
interface ISensitiveFilter {
    fun init()

    fun reset()

    fun contains(text: String?): Boolean

    fun getWords(text: String?): MutableSet<String>
}
