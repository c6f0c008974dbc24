/*
 * Base activity for screens without a presenter, so presenter always stays null.
 */
package app.base

import cn.talvafen.lib.basic.mvp.IPresenter

/**
 * 默认的MvpActivity
 */
abstract class DefaultMvpActivity : BaseMvpActivity<IPresenter?>() {

    override fun createPresenter(): IPresenter?
        = null

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
