/*
 * Reports the current app locale as a string through PostApi.openReport, and does nothing when the
 * locale is null.
 */
package app.sdk.setup

import app.api.post.PostApi
import cn.talvafen.lib.basic.app.MartianApp

/**
 * 语言变更上报
 */

object LocaleUpdater {

    fun updateLocale() {
        MartianApp.getInstance().locale?.let { locale -> PostApi.openReport(locale.toString(), null) }
    }

}
