/*
 * Loads a word list from an app asset into a store that subclasses define, then answers queries by
 * running the subclass's scan with different callbacks. Each query calls init first. init clears
 * the store, reads the JSON string list and passes each entry to addWord, then sets a flag so
 * later calls skip loading. reset clears both the store and the flag, so the next query reloads
 * the list.
 */
package app.chat.sensitive

import android.content.Context

import com.cynevel.android.middleware.demand.chat.sensitive.ISensitiveFilter
import com.cynevel.android.middleware.demand.chat.sensitive.SensitiveFilterCallback

import app.camera.dictionary.JsonUtils

import app.log.d

import java.util.concurrent.atomic.AtomicBoolean

abstract class SensitiveWordFilter(
    val context: Context
) : ISensitiveFilter {

    companion object {
        const val sensitiveFileName = "chat_sensitive_words.json"
        const val punctuation = "!@#\$%^&*()-=_+\\[]{};':,./?<>|！￥？…《》，。.."
    }

    /**
     * 是否已初始化敏感词库
     */
    private val initialized = AtomicBoolean(false)


    /**
     * Matches by substring, so a character counts as punctuation when it appears anywhere in the
     * punctuation string.
     */
    fun isPunctuation(char: Char): Boolean = punctuation.contains(char.toString())


    abstract fun clearWords()

    abstract fun addWord(word: String?)

    /**
     * 扫描敏感词
     * @param text      文本
     * @param callback  回调
     *
     * @return 回调返回 true 时立即返回 true,否则返回 false
     */
    abstract fun scan(text: String?, callback: SensitiveFilterCallback): Boolean

    override fun contains(text: String?): Boolean {
        init()
        return try {
            // The callback returns true on the first hit, which stops scan and makes it return
            // true; any exception gives false.
            scan(text) { true }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun getWords(text: String?): MutableSet<String> {
        init()
        return mutableSetOf<String>().apply {
            try {
                // Returning false keeps scan going, so every match is collected, and repeated
                // matches collapse in the set.
                scan(text) { add(it); false }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun init() {
        if (!initialized.get()) {
            "开始初始化敏感词库".d()
            clearWords()
            context.applicationContext?.let {
                try {
                    it.assets
                        .open(sensitiveFileName)
                        .bufferedReader(Charsets.UTF_8)
                        .use { buffer -> buffer.readText() }
                        .let { json -> JsonUtils.parseStringList(json) }
                        ?.forEach { word -> addWord(word) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Set even when the asset fails to load or parse, so a failed load is not retried
            // until reset.
            initialized.set(true)
        } else {
            "已初始化敏感词库".d()
        }
    }

    override fun reset() {
        "重置敏感词库".d()
        clearWords()
        initialized.set(false)
    }

}
