package com.cynevel.component.componentlib.router

import android.app.Activity
import android.content.Context
import app.service.planet.PlanetServiceProvider
import cn.talvafen.lib.basic.app.MartianApp
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PretreatmentService

/**
 * 星球入口的占位页（planet/pretreatment）不直接打开：跳转前改由星球服务按卡片类型打开对应入口
 */
private val PLANET_CARD_PATHS = mapOf(
    "/planet/soulMatch" to 1,
    "/planet/voiceMatch" to 2,
    "/planet/soulCamera" to 3
)

@Route(path = "/service/pretreatment")
class PretreatmentServiceImpl : PretreatmentService {

    override fun init(context: Context?) = Unit

    /**
     * true 继续跳转，false 已在此处理
     */
    override fun onPretreatment(context: Context?, postcard: Postcard?): Boolean {
        val cardType = PLANET_CARD_PATHS[postcard?.path] ?: return true
        val activity = context as? Activity ?: MartianApp.getInstance().topActivity
        PlanetServiceProvider.getPlanetService()?.toPlanetCard(activity, cardType)
        return false
    }
}
