/*
 * Fragment for the chat input's extra board: a dice button forwarding to Callback, a rule-dialog
 * button shown only for a nonzero chatType, and an empty-handler lucky-package button. newInstance
 * stores chatType in the arguments, and the fragment has no presenter. The height can be set
 * before or after the views exist, because it is stored and then reapplied in initViewsAndEvents.
 */
package com.cynevel.android.chat.view.inputmenu

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.chat.R
import kotlinx.android.synthetic.main.chat_board_extra.*
import app.chat.input.DiceGameRuleDialog
import app.base.BaseMvpFragment

/**
 * 扩展区(发送私信)
 */
class BoardExtra : BaseMvpFragment<IPresenter>() {
    /**
     * Zero means the height was never set, so the container keeps its layout height.
     */
    private var heightParam: Int = 0 // 底部拓展布局的高度
    private var callback: Callback? = null

    /**
     * 拓展区域回调函数，目前只有一个骰子回调
     */
    interface Callback {
        fun onDiceClick()
    }

    /**
     * 更新高度（实际上是更新container的Height)
     */
    private fun updateContainerHeight() {
        // Before the views exist, llContainer is null and nothing is applied. The new params
        // replace any margins or weight set in the layout.
        llContainer?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightParam)
    }

    override fun getRootLayoutRes(): Int {
        return R.layout.chat_board_extra
    }

    override fun initData() {}

    override fun initViewsAndEvents() {
        //需要区分单聊与多聊
        val chatType = arguments?.getInt("chatType") ?: 0
        if (heightParam > 0) updateContainerHeight()
        // Example: newInstance(0) hides the rule entry, while newInstance(1) shows it.
        diceAttention.visibility = if (chatType == 0) ImageView.GONE else ImageView.VISIBLE
        //红包，空的方法即可
        luckyPackage.setOnClickListener { }
        ivDice
                .setOnClickListener { callback?.onDiceClick() }
        diceAttention.setOnClickListener {
            // The context is null once the fragment is detached, and the dialog is then skipped.
            context?.let {
                DiceGameRuleDialog(it).show()
            }
        }
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }


    /**
     * Example: setFragmentHeight(600) makes the container match_parent wide and 600 px tall.
     */
    fun setFragmentHeight(height: Int) {
        heightParam = height
        updateContainerHeight()
    }

    companion object {
        /**
         * 创建一个实例
         */
        fun newInstance(chatType: Int): BoardExtra {
            val fragment = BoardExtra()
            val bundle = Bundle()
            bundle.putInt("chatType", chatType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
