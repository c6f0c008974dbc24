package com.cynevel.android.entity.middleware

/**
 * What the server hands the app when it opens: switches and times in config, the banners, the
 * holiday hat, the chat bubble base url and whether chatting is allowed.
 */
data class OpenMainInfo(
    val config: Config?,
    val touchOverall: TouchOverallInfo?,
    val hatUrl: String?,
    val messageBubbleBaseUrl: String?,
    val chatFunctionAuth: Boolean?
) {
    data class Config(
        val htmlPreloading: Boolean?,
        val splash: SplashConfigInfo?,
        val showRandomMusic: Boolean?,
        val showGambleDice: Boolean?,
        val showAdvert: Boolean?,
        val hasNewSpecialFace: Boolean?,
        val giftLatestCreateTime: Long?,
        val randomMusicLatestCreateTime: Long?,
        val showSlotMachine: Boolean?
    )

    /**
     * A party room's special emoji.
     */
    data class InteractEmojiModel(
        val emojiName: String?,
        val imageUrl: String?
    )
}
