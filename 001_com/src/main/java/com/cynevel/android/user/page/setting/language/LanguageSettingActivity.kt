/*
 * Lets the user pick an app language from a switch list and save it. The stored language is read
 * once as a baseline, and `selectedLanguage` tracks the switch position. The update button is
 * enabled only while the two differ. `initData` builds one label per supported language and
 * preselects the current one. Pressing update validates the choice, tracks it, shows loading, and
 * after 500 ms stores the language and closes the screen.
 */
package com.cynevel.android.user.page.setting.language

import android.widget.TextView
import cn.talvafen.lib.basic.annotation.SameColor
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.setThrottleClick
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.user.R
import com.cynevel.android.user.view.SettingNoticeSwitchView
import language.LanguageProvider
import app.util.ResourceUtils
import tracking.LanguageTracker

@SameColor(isSame = true)
class LanguageSettingActivity: BaseKotlinActivity() {

    companion object {

        fun start() {
            ActivityUtils.a(LanguageSettingActivity::class.java)
        }

        /**
         * Read once in the companion and shared by every instance; its indexes line up with switch
         * positions and name resource ids.
         */
        private val languages = LanguageProvider.instance.languages()
    }

    /**
     * Read when the activity is constructed; both `initData` and the switch listener compare
     * against this baseline.
     */
    private val originalLanguage = UserManager.getAppLanguage()

    private var selectedLanguage = originalLanguage

    override fun getLayoutId() = R.layout.user_act_language_setting

    override fun initEvent() {

        findViewById<SettingNoticeSwitchView>(R.id.languageSwitch)
            .setOnSettingNoticeSwitchListener { _, i/* index */, _ ->
                selectedLanguage = languageAt(i)
                // Picking the original language again disables the button once more.
                viewHolder.setEnabled(
                    R.id.languageUpdate, selectedLanguage != originalLanguage
                )
            }

        findViewById<TextView>(R.id.languageUpdate).setThrottleClick {
            val language = selectedLanguage
            // A selection outside the supported list is ignored, for example when the stored
            // language is unsupported and the user never changed the switch.
            if (!languages.contains(language)) return@setThrottleClick
            showLoading()
            LanguageTracker.track(language)
            // The language is captured in a local first, so the delayed action stores what was
            // chosen at click time.
            it.postDelayed({
                UserManager.setAppLanguage(language)
                dismissLoading()
                finish()
            }, 500L)
        }

        findViewById<CommonTitleView>(R.id.languageTitle).setOnLeftClickListener {
            finish()
        }
    }

    override fun initData() {
        val languageSwitch = findViewById<SettingNoticeSwitchView>(R.id.languageSwitch)
        val languageNames = ArrayList<String>(languages.size)
        languages.forEachIndexed { i, _ ->
            val resIds = LanguageProvider.instance.languageNameResIds()
            languageNames += ResourceUtils.getString(
                if (i in resIds.indices) resIds[i] else R.string.settings_change_language_en
            )
        }
        // An unknown current language preselects index 0.
        languageSwitch.setItemData(languageNames, indexOfLanguage(selectedLanguage))
        viewHolder.setEnabled(
            R.id.languageUpdate, originalLanguage != selectedLanguage
        )
    }

    /**
     * Out-of-range positions map to the last language: position 5 with 3 languages gives
     * `languages[2]`.
     */
    private fun languageAt(position: Int) = when {
        position in languages.indices -> languages[position]
        else -> languages.last()
    }


    /**
     * A missing language gives -1, which becomes 0.
     */
    private fun indexOfLanguage(language: String) = languages
        .indexOf(language)
        .takeIf { it >= 0 } ?: 0
}
