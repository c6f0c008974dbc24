package emoji

import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.google.GoogleEmojiProvider

/** The app's emoji set, installed at start: the emoji library's Google images draw every emoji in texts. */
class AppEmojiProvider : EmojiProvider by GoogleEmojiProvider()
