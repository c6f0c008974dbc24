/*
 * Turns a Navigator's path into a screen launch. Known paths start an activity found by class name
 * or open a web page, and any other path does nothing.
 */
package app.navigation

import android.content.Intent
import app.service.h5.H5ServiceProvider
import cn.talvafen.lib.basic.utils.ActivityUtils

object NavigationRouter {

    /**
     * 路由
     */
    @Throws(ClassNotFoundException::class)
    fun route(builder: Navigator) {
        when (builder.path) {

            //黑名单
            "/setting/Blacklist" -> {
                // Class.forName throws ClassNotFoundException when the class is not in the app,
                // and route passes that on to its caller.
                ActivityUtils.startActivity(
                    Class.forName("com.cynevel.android.user.page.setting.privacy.SettingBlacklistActivity")
                )
            }

            "/flutter/container" -> {
                ActivityUtils.startActivityWithBuilder(
                    Class.forName("com.cynevel.android.flutter.ui.SoulFlutterContentActivity"),
                    IntentExtrasBuilder(builder)
                )
            }

            "/web/web" -> {
                // Without a string "url" extra nothing is opened.
                builder.extras.getString("url")?.let {
                    H5ServiceProvider.getH5Service()?.launchH5Activity(it)
                }
            }
        }
    }

    class IntentExtrasBuilder(private val navigator: Navigator) :
        ActivityUtils.IBuilder {
        override fun with(intent: Intent?) {
            intent!!.putExtras(navigator.extras)
        }
    }
}
