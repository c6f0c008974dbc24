/*
 * ARouter degrade service: when a route cannot be found, onLost logs the lost postcard and opens
 * the splash route instead, so a missing page falls back to app start.
 */
package com.cynevel.component.componentlib.router

import android.content.Context
import android.content.Intent
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService

/**
 * 路由丢失时降级跳转到启动页
 */
@Route(path = "/service/degrade")
class SODegradeService : DegradeService {

    override fun init(context: Context?) = Unit

    override fun onLost(context: Context?, postcard: Postcard?) {
        SOLogUtil.errorWithTag(SODegradeService::class.java.simpleName, "navigation on lost: $postcard")
        // FLAG_ACTIVITY_CLEAR_TOP clears activities that sit above an existing splash.
        ARouterHelper.navigateWithConfig("/login/splash") {
            withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
