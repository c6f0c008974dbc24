/*
 * Constant names for the theme-changed and language-changed events.
 */
package app.model.event

object UserEvents {
    const val themeChangedEvent: String = "soul.event.common.user_theme_changed"
    const val languageChangedEvent: String = "soul.event.common.user_language_changed"
}
