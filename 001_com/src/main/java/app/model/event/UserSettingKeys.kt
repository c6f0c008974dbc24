/*
 * Constant key strings for the theme and language user settings.
 */
package app.model.event

object UserSettingKeys {
    const val themeKey: String = "theme"
    const val languageKey: String = "language"
}
