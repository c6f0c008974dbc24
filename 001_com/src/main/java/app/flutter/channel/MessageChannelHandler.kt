/*
 * Answers Dart queries for the current user as JSON, the language code and the app theme; unknown
 * methods are reported as not implemented.
 */
package app.flutter.channel

import app.avatar.DataCenter
import app.camera.dictionary.JsonUtils
import app.common.LocaleUtil
import app.util.PreferenceUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object MessageChannelHandler : BaseChannelHandler("soul_channel_message") {
  override fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getUserInfo" -> {
        // If the user cannot be serialized, Dart receives an empty JSON object instead of null.
        result.success(JsonUtils.toJson(DataCenter.mine) ?: "{}")
      }
      "getLanguage" -> {
        result.success(LocaleUtil.getLanguageCode())
      }
      "getAppTheme" -> {
        // Reads the flag that AppActionHandler.applyTheme writes, so a theme set from an H5 page
        // is what Dart sees.
        val isDarkMode = PreferenceUtils.getBooleanByKey("sp_night_mode")
        result.success(if (isDarkMode) "dark" else "light")
      }
      else -> result.notImplemented()
    }
  }
}
