package com.cynevel.android.middleware.base

import android.os.Bundle
import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * A screen that opens and closes with no transition.
 */
abstract class NoAnimationActivity<TP : IPresenter?> : BaseActivity<TP>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
