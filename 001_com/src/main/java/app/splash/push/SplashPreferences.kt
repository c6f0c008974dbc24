/*
 * Keeps small splash and login values in shared preferences. Login details go through
 * PreferenceUtils, the post draft lives in its own post_draft file, and the choice-page flag and
 * cached splash photo use the app's default preferences. The splash photo is stored as Gson JSON
 * and read back the same way. Every write uses apply, so it returns before the value reaches disk.
 */
package app.splash.push

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import app.log.Logger
import app.util.PreferenceUtils
import cn.talvafen.lib.basic.app.MartianApp
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.cynevel.android.login.bean.SplashPhoto

object SplashPreferences {
    fun saveLoginInfo(area: String?, phone: String?, token: String?) {
        PreferenceUtils.putString("preArea", area)
        PreferenceUtils.putString("prePhone", phone)
        PreferenceUtils.putString("token", token)
    }

    fun clearDraft() {
        // Overwrites the draft with an empty string instead of removing the key.
        MartianApp.getInstance().getSharedPreferences("post_draft", Context.MODE_PRIVATE).edit()
            .putString("post", "").apply()
    }

    fun shouldShowChoicePage(): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
        // True until markChoicePageShown stores true under the key, so a fresh install shows the
        // page.
        return !sharedPreferences.getBoolean("show_choice_user_page", false)
    }

    fun markChoicePageShown() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
        sharedPreferences.edit().putBoolean("show_choice_user_page", true).apply()
    }

    fun getSplashPhoto(): SplashPhoto? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
        var splashPhoto: SplashPhoto? = null
        try {
            val json = sharedPreferences.getString("splash_photo", null)
            // Missing or empty JSON yields null without parsing.
            if (!TextUtils.isEmpty(json)) splashPhoto = Gson().fromJson(json, SplashPhoto::class.java)
        } catch (e: JsonParseException) {
            // Malformed JSON is printed and also yields null, so callers cannot tell it apart from
            // no photo.
            e.printStackTrace()
        }
        return splashPhoto
    }

    fun saveSplashPhoto(photo: SplashPhoto?) {
        // A null photo is ignored, so this method cannot clear the stored one.
        if (photo == null) return
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MartianApp.getInstance())
        val json = Gson().toJson(photo)
        Logger.debug("json = $json")
        sharedPreferences.edit().putString("splash_photo", json).apply()
    }
}
