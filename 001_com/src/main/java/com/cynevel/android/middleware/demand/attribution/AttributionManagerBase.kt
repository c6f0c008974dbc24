package com.cynevel.android.middleware.demand.attribution

import android.content.Context
import app.avatar.DataCenter
import app.common.LocaleUtil

/**
 * One attribution channel: AttributionHelper hands it the app's lifecycle hooks. Its events carry the user's
 * region and language.
 */
internal abstract class AttributionManagerBase {
    private var context: Context? = null

    open fun init(context: Context) {
        this.context = context
    }

    fun context(): Context? = context

    fun eventParams(): Map<String, String> = mapOf(
        "region" to DataCenter.getRegion(),
        "language" to LocaleUtil.getLanguageCode()
    )

    open fun onPaySuccess() {}

    abstract fun onUserNextDayOpen()

    abstract fun onUserRegister(registerFromType: RegisterFromType)

    abstract fun onUserSecondDayOpen()

    abstract fun onUserSevenDayOpen()

    abstract fun channelName(): String
}
