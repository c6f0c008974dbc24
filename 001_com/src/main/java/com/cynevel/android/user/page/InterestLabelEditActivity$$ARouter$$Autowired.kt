/*
 * Copies the "source" extra of the incoming intent into InterestLabelEditActivity.source when
 * ARouter injects the activity.
 */
package com.cynevel.android.user.page

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** GENERATED CODE  */
class `InterestLabelEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute =
            target as InterestLabelEditActivity
        val extras = substitute.intent.extras
        // When there is no extras bundle or no "source" key, the field keeps its current value
        // instead of becoming null.
        substitute.source =
            if (null == extras) substitute.source else extras.getString("source",
                substitute.source)
    }
}
