package com.cynevel.android.middleware.demand.chat.emoji

import android.content.Context
import android.graphics.drawable.Drawable
import app.service.expression.ExpressionServiceProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cynevel.android.entity.expression.SoulEmojiItemInfo
import i.x.a.k.i.expression.ExpressionMappingItem

/**
 * The shop's emoji set as chat input and rows read it: each emoji is written in text as its key,
 * its name in brackets ("[smile]"), as SoulEmojiConfigHelper stores it. The table of keys is built
 * from the expression service's current config and rebuilt after prepare or refresh, or when the
 * config is replaced.
 */
object SoulEmojiHelper {

    internal val KEY = Regex("\\[[^\\[\\]]+]")

    private var source: Any? = null

    private var table: Map<String, SoulEmojiItemInfo> = emptyMap()

    private fun table(): Map<String, SoulEmojiItemInfo> {
        val config = ExpressionServiceProvider.getExpressionService()?.soulEmojiConfig
        if (config !== source) {
            source = config
            table = config?.emojiList.orEmpty().associateBy { it.emojiName }
        }
        return table
    }

    /** Before the config is (re)loaded: the table is built again on its next use. */
    @JvmStatic
    fun prepare() = refresh()

    /** After the config changed in place (e.g. canUseAll). */
    @JvmStatic
    fun refresh() {
        source = null
    }

    @JvmStatic
    fun refreshConfig() = refresh()

    /** The image of the emoji written as key, if the set has it. */
    internal fun imageUrlOf(key: String): String? = table()[key]?.imageUrl

    @JvmStatic
    fun isEmojiKey(key: String?): Boolean = key != null && table().containsKey(key)

    @JvmStatic
    fun isEmoji(key: String?): Boolean = isEmojiKey(key)

    /** Text made of emoji keys alone (blanks aside), at least one. */
    @JvmStatic
    fun isOnlyEmoji(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val keys = KEY.findAll(text).map { it.value }.toList()
        return keys.isNotEmpty() && keys.all { isEmojiKey(it) } && KEY.replace(text, "").isBlank()
    }

    @JvmStatic
    fun isEmojiOnly(text: String?): Boolean = isOnlyEmoji(text)

    /** The emojis whose name is the typed word, to offer in its place. */
    @JvmStatic
    fun matchExpressions(text: String?): List<ExpressionMappingItem> {
        val word = text?.trim().orEmpty()
        if (word.isEmpty()) return emptyList()
        return table().values.filter { it.emojiName == "[$word]" && it.imageUrl != null }
            .map { ExpressionMappingItem(word, it.emojiName, it.imageUrl!!) }
    }

    /** The image of the first emoji key in message, handed to onMatch once loaded; nothing without one. */
    @JvmStatic
    fun matchEmojiDrawable(context: Context, message: String?, onMatch: (Drawable) -> Unit) {
        val url = KEY.findAll(message.orEmpty()).firstNotNullOfOrNull { table()[it.value]?.imageUrl } ?: return
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onMatch(resource)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
