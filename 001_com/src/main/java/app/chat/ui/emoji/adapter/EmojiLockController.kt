/*
 * Controls the lock and reload overlays laid over an emoji grid, using the SoulEmojiConfigInfo it
 * is given. Construction wires the click listeners and picks the first state. An empty emoji list
 * shows the reload view; otherwise canUseAll chooses between the lock view and a scrollable grid.
 * Tapping reload fetches the config again. On success it pushes the new emojis and limit into the
 * wrapped adapter, then re-applies the lock state here.
 */
package app.chat.ui.emoji.adapter

import android.view.View
import androidx.fragment.app.FragmentManager
import app.service.business.BusinessServiceProvider
import app.service.expression.ExpressionServiceProvider
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.chat.R
import com.cynevel.android.middleware.demand.expression.IEmojiAdapter
import com.cynevel.android.entity.chat.EaseEmojicon
import com.cynevel.android.entity.expression.SoulEmojiConfigInfo
import com.cynevel.android.middleware.view.ScrollEnableGridLayoutManager
import com.cynevel.component.componentlib.NetCallBack
import com.cynevel.component.componentlib.service.expression.ExpressionService

class EmojiLockController constructor(
  private val layoutManager: ScrollEnableGridLayoutManager,
  private val rootView: View,
  private var info: SoulEmojiConfigInfo,
  private val adapter: IEmojiAdapter
) : IEmojiAdapter {

  /**
   * Looked up once; the !! makes construction fail if the root view has no llLockView.
   */
  private val lockView: View = rootView.findViewById(R.id.llLockView)!!


  init {
    setupViews()
  }

  private fun setupViews() {
    // 重试按钮
    val reloadView = rootView.findViewById<View>(R.id.llReload)!!

    (lockView.context as? MartianActivity)?.apply {
      supportFragmentManager?.let {
        lockView.setOnClickListener(PayClickListener(it))
      }
    }

    reloadView.setOnClickListener(ReloadClickListener(this))

    if (info.emojiList.isEmpty()) {
      layoutManager.setScrollEnabled(false)
      lockView.visibility = View.GONE
      reloadView.visibility = View.VISIBLE
    } else {
      reloadView.visibility = View.GONE
      applyLimit(info.canUseAll)
    }
  }

  /**
   * A true value unlocks: the lock view hides and scrolling is enabled, while false shows the lock
   * and stops scrolling.
   */
  private fun applyLimit(limit: Boolean) {
    if (limit) {
      lockView.visibility = View.GONE
      layoutManager.setScrollEnabled(true)
    } else {
      lockView.visibility = View.VISIBLE
      layoutManager.setScrollEnabled(false)
    }
  }

  override fun updateLimit(limit: Boolean) {
    applyLimit(limit)
  }

  /**
   * These IEmojiAdapter methods do nothing on the controller itself.
   */
  override fun setData(data: List<EaseEmojicon>) {}

  override fun setEnable(enable: Boolean) {}

  override fun setMutualFollow(mutualFollow: Boolean) {}

  //<editor-fold desc="ClickListener">
  class PayClickListener(private val fragmentManager: FragmentManager) : View.OnClickListener {
    override fun onClick(v: View?) {
      BusinessServiceProvider.getBusinessService()
        ?.showSoulEmojiPayDialog(fragmentManager, "ANDROID_CHAT")
    }

  }

  class ReloadClickListener(
    private val controller: EmojiLockController,
  ) :
    View.OnClickListener {

    override fun onClick(v: View?) {
      // The button stays disabled while the request runs and is enabled again only on failure, so
      // repeated taps cannot start parallel loads.
      v?.isEnabled = false
      ExpressionServiceProvider.getExpressionService()?.let { service ->
        service.loadSoulEmojiConfig(
          EmojiConfigCallback(
            service,
            this@ReloadClickListener,
            v
          )
        )
      }
    }

    class EmojiConfigCallback(
      private val service: ExpressionService,
      private val reloadListener: ReloadClickListener,
      private val view: View?
    ) : NetCallBack {
      override fun onCallback(ok: Boolean, message: String?) {
        if (ok) {
          view?.let { it.visibility = View.GONE }
          val list = ArrayList<EaseEmojicon>()
          list.addAll(
            service.soulEmojiConfig.emojiList.map {
              EaseEmojicon(
                it.emojiName,
                it.imageUrl,
                it.free
              )
            })
          // The wrapped adapter gets the new list before its limit, and the controller's own
          // overlay is updated last from the same canUseAll value.
          reloadListener.controller.adapter.setData(list)
          reloadListener.controller.adapter.updateLimit(service.soulEmojiConfig.canUseAll)
          reloadListener.controller.applyLimit(service.soulEmojiConfig.canUseAll)
        } else {
          view?.isEnabled = true
          // 加载失败
        }
      }
    }
  }
  //</editor-fold>
}
