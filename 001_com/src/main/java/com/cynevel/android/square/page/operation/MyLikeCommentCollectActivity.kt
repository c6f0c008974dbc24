/*
 * Hosts the liked, commented or saved post list screen, takes its title from the "type" intent
 * extra and overlays a network error view with a reload action. launch builds the intent with the
 * type and task flags. MyLCCFragment calls showNetError when a load fails with an empty list, and
 * the reload listener removes the overlay and asks the fragment to refresh.
 */
package com.cynevel.android.square.page.operation

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.talvafen.lib.basic.annotation.SameColor
import cn.talvafen.lib.basic.utils.ActivityUtils

import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.view.NetErrorView
import com.cynevel.android.square.R

import kotlin.Lazy
import kotlin.jvm.JvmStatic

import app.util.ResourceUtils

@SameColor(isSame = true)
class MyLikeCommentCollectActivity : BaseKotlinActivity() {
    /**
     * Lazy, so the intent is read on first access rather than during construction; a missing extra
     * gives 0.
     */
    private val typeLazy: Lazy<Int> = lazy { intent.getIntExtra("type", 0) }
    val topicType: Int get() = typeLazy.value
    private var titleView: TextView? = null
    private var contentLayout: FrameLayout? = null
    private val titles = arrayOf(
        ResourceUtils.getString(R.string.activity_liked_posts),
        ResourceUtils.getString(R.string.activity_commented_posts),
        ResourceUtils.getString(R.string.square_saved_posts)
    ) // 0 我点过赞的广场 1 我评论过的广场 2 我收藏过的广场
    private var netErrorView: NetErrorView? = null
    private var isErrorShown = false

    override fun getLayoutId(): Int {
        return R.layout.square_act_mylcc_post
    }

    override fun initViews() {
        titleView = holder?.getView<View>(R.id.topic_title) as TextView?
        contentLayout = holder?.getView<View>(R.id.contentLayout) as FrameLayout?
        bindClick(R.id.topic_back) { finish() }
        // The modulo maps any non-negative type into the three titles, e.g. type 4 gives 4 % 3 =
        // 1, the commented title.
        titleView?.text = titles[topicType % titles.size]
        fragment = MyLCCFragment().also {
            supportFragmentManager.beginTransaction().add(R.id.contentLayout, it).commit()
        }
    }

    fun showNetError() {
        // The flag ensures repeated failures add only one error view. Reload resets it so that a
        // later failure can show the view again.
        if (isErrorShown) {
            return
        }
        isErrorShown = true
        netErrorView = NetErrorView(this)
        netErrorView!!.setOnReloadListener(object : NetErrorView.OnReloadListener{
            override fun onReload() {
                contentLayout?.removeView(netErrorView)
                isErrorShown = false
                fragment?.loadPosts(true)
            }
        })
        contentLayout?.addView(netErrorView)
    }

    private var fragment: MyLCCFragment? = null

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Same caching rule as the fragment, but searches the activity's own content.
     */
    public override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    public override fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        @JvmStatic
        fun launch(type: Int) {
            ActivityUtils.jump(MyLikeCommentCollectActivity::class.java) { intent ->
                fillTypeExtra(
                    type,
                    intent
                )
            }
        }

        /**
         * NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes activities
         * above an existing instance of this screen in its task.
         */
        private fun fillTypeExtra(type: Int, intent: Intent) {
            intent.putExtra("type", type)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }
}
