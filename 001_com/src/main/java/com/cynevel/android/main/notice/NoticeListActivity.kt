/*
 * Shows the user's interaction notices as a pull-to-refresh list with load-more, per-item read
 * marking, delete and report actions, and like and comment totals at the top. NoticeListPresenter
 * does the loading; it reports back through the INoticeListView callbacks here (loadingList,
 * addMoreList, deleteItem, showCatalog, showError, setRefreshing), which update listAdapter and
 * the surrounding views. init must run before any of those callbacks, because it builds
 * listAdapter and attaches it to the RecyclerView. Most callbacks that finish a load also stop the
 * swipe-refresh spinner, so a failed or empty load does not leave it spinning.
 */
package com.cynevel.android.main.notice

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.talvafen.lib.basic.utils.ActivityUtils

import com.lufficc.lightadapter.LightAdapter
import com.cynevel.android.main.R
import com.cynevel.android.main.bean.InteractCatelog
import com.cynevel.android.main.bean.Notice
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL
import com.cynevel.android.middleware.skin.widget.SkinSuperRecyclerView
import com.cynevel.android.middleware.view.NetErrorView
import com.cynevel.component.componentlib.service.chat.ChatService
import com.vanniktech.emoji.TextViewFixTouchConsume

import app.util.ListUtils
import app.util.ResourceUtils

import app.notice.db.NoticeListManager
import app.notice.db.NoticeListPresenter

import app.ui.dialog.ios.IosBottomDialog

import app.annotation2.Register
import app.annotation2.Shared

import app.service.chat.ChatServiceProvider
import app.service.publish.PublishServiceProvider
import app.service.square.SquareServiceProvider

import io.reactivex.functions.Consumer

import androidx.core.content.ContextCompat

@Register
@Shared(isSame = true)
class NoticeListActivity : BaseActivity<NoticeListPresenter>(), INoticeListView {
    /**
     * Assigned only in init; touching it before init throws UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: LightAdapter<Notice>
    /**
     * Keeps the latest NetErrorView so its reload listener can remove it from contentLayout.
     */
    private var errorView: NetErrorView? = null

    /**
     * Every presenter!! call below throws if the base class has not stored the presenter built
     * here.
     */
    override fun createPresenter(): NoticeListPresenter {
        return NoticeListPresenter(this, NoticeListManager())
    }

    /**
     * Sets up the back button, list, item callbacks and load-more first, then asks for both
     * notices and catalog totals, so results arriving later always find listAdapter attached.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.main_act_notice)
        bindClick(R.id.leftImage, Consumer<Any> {
            finish()
        })
        val rvDeal = findViewById<SkinSuperRecyclerView>(R.id.rvDeal)!!
        rvDeal.setLayoutManager(LinearLayoutManager(this))
        rvDeal.getSwipeToRefresh().setColorSchemeResources(R.color.color_s_00)
        // A swipe re-requests the first page; the answer comes back through loadingList, which
        // clears the spinner.
        rvDeal.setRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            presenter!!.refreshNotices()
        })
        listAdapter = LightAdapter<Notice>(this)
        val noticeProvider = NoticeProvider()
        noticeProvider.onItemClick = object : NoticeProvider.OnItemClick {
            // Both calls can fire on one tap: an unread comment-type notice is marked read and
            // also has its comments marked read.
            override fun onClick(notice: Notice) {
                if (!notice.read) {
                    presenter!!.markRead(notice)
                }
                if ("REPLY_COMMENT" == notice.type || "COMMENT_POST" == notice.type) {
                    presenter!!.markCommentsRead(notice)
                }
            }

            // Only notices with likeNum 0 or 1 react; for example likeNum 2 ignores the long
            // press. Non-comment types go straight to confirmDelete, while REPLY_COMMENT and
            // COMMENT_POST notices open the two-item menu.
            override fun onLongClick(notice: Notice) {
                if (notice.likeNum <= 1) {
                    if ("REPLY_COMMENT" != notice.type && "COMMENT_POST" != notice.type) {
                        presenter!!.confirmDelete(notice)
                        return
                    }
                    showOperationMenu(notice)
                }
            }

            // Unlike the other callbacks, this one uses presenter?. and skips the update when no
            // presenter is set.
            override fun onUpdateNotice(notice: Notice, position: Int) {
                listAdapter.i(position)
                presenter?.updateNotice(notice)
            }
        }
        listAdapter.i0(Notice::class.java, noticeProvider)
        // Pages are requested only while isLastItem is false; each page arrives through
        // addMoreList.
        listAdapter.s0(object : LightAdapter.OnLoadMoreListener {
            override fun onLoadMore(position: Int, isLastItem: Boolean) {
                if (!isLastItem) {
                    presenter!!.loadMore()
                }
            }
        })
        rvDeal.setAdapter(listAdapter)
        presenter!!.refreshNotices()
        presenter!!.loadCatalog()
    }

    override fun bindEvent() {
        bindCountClickListeners()
    }

    /**
     * Each count row opens its square page only when the provider returns a service; otherwise the
     * tap does nothing.
     */
    private fun bindCountClickListeners() {
        bindClick(R.id.rl_myliked, Consumer<Any> {
            if (SquareServiceProvider.getSquareService() != null) {
                SquareServiceProvider.getSquareService().toLikedPost()
            }
        })
        bindClick(R.id.rl_mycommented, Consumer<Any> {
            if (SquareServiceProvider.getSquareService() != null) {
                SquareServiceProvider.getSquareService().toCommentedPost()
            }
        })
    }

    /**
     * An empty result shows the empty layout and returns before the adapter is touched, so earlier
     * rows stay in listAdapter; a non-empty result hides the empty layout and passes the list to
     * listAdapter.K and then G.
     */
    override fun loadingList(notices: List<Notice>) {
        findViewById<SkinSuperRecyclerView>(R.id.rvDeal)!!.setRefreshing(false)
        if (ListUtils.isEmpty(notices)) {
            val emptyString: String = getString(R.string.notice_empty)
            val spannableStringBuilder = SpannableStringBuilder(emptyString)
            // Tapping the post keyword in the empty text opens the publish page
            val square = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (PublishServiceProvider.getPublishService() != null) {
                        PublishServiceProvider.getPublishService().toPublishPage(Intent())
                    }
                }
            }
            // The span covers the first match of the post keyword: if the text were "Nothing yet,
            // go post" and the keyword "post", indexOf is 16 and the end index is 20. With no
            // match, indexOf is -1, no span or text is set, and the layout still shows its default
            // text.
            val indexOf: Int = emptyString.indexOf(getString(R.string.common_post))
            val length = indexOf + getString(R.string.common_post).length
            if (indexOf >= 0) {
                spannableStringBuilder.setSpan(square, indexOf, length, 33)
                spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_s_00)), indexOf, length, 33)
                viewFinder.setText(R.id.tv_empty, spannableStringBuilder)
            }
            // The ClickableSpan only receives taps when the TextView has a link movement method
            // set.
            val tvEmpty: TextView = viewFinder.getView<TextView>(R.id.tv_empty)
            tvEmpty.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance())
            findViewById<LinearLayout>(R.id.emptyLayout)!!.setVisibility(View.VISIBLE)
            return
        }
        findViewById<LinearLayout>(R.id.emptyLayout)!!.setVisibility(View.GONE)
        listAdapter.K()
        listAdapter.G(notices)
    }

    /**
     * Appends without an empty check, so an empty page leaves the list as it is.
     */
    override fun addMoreList(notices: List<Notice>) {
        findViewById<SkinSuperRecyclerView>(R.id.rvDeal)!!.setRefreshing(false)
        listAdapter.G(notices)
    }

    /**
     * Passes the notice to listAdapter.l0, then shows the empty layout when ListUtils reports
     * listAdapter.P() empty.
     */
    override fun deleteItem(notice: Notice) {
        findViewById<SkinSuperRecyclerView>(R.id.rvDeal)!!.setRefreshing(false)
        listAdapter.l0(notice)
        findViewById<LinearLayout>(R.id.emptyLayout)!!.setVisibility(if (ListUtils.isEmpty(listAdapter.P())) View.VISIBLE else View.GONE)
    }

    override fun showCatalog(interactCatelog: InteractCatelog) {
        viewFinder.setText(R.id.tv_like_num, interactCatelog.postLikeCount.toString())
        viewFinder.setText(R.id.tv_comment_num, interactCatelog.postCommentCount.toString())
    }

    /**
     * isToast true shows the base class's connection error; false lays a full NetErrorView over
     * contentLayout.
     */
    override fun showError(isToast: Boolean) {
        findViewById<SkinSuperRecyclerView>(R.id.rvDeal)!!.setRefreshing(false)
        if (isToast) {
            showConnectError()
        } else {
            showNetErrorView()
        }
    }

    /**
     * Each call adds a new view and overwrites errorView; reload removes the view held in
     * errorView and then refreshes the first page.
     */
    private fun showNetErrorView() {
        errorView = NetErrorView(this)
        errorView?.setOnReloadListener(object : NetErrorView.OnReloadListener {
            override fun onReload() {
                findViewById<FrameLayout>(R.id.contentLayout)!!.removeView(errorView)
                presenter!!.refreshNotices()
            }
        })
        findViewById<FrameLayout>(R.id.contentLayout)!!.addView(errorView)
    }

    /**
     * Index 0 is the report entry and index 1 the delete entry; the dialog is dismissed before
     * either acts, and any other index only dismisses it. The listener is set after show().
     */
    private fun showOperationMenu(notice: Notice) {
        val contents = arrayOf(getString(R.string.common_report), getString(R.string.has_delete_confirm))
        val dialog = IosBottomDialog(this, contents, null)
        dialog.setCancelTextRes(R.string.common_cancel_upper)
        dialog.setAnimationController(null)
        dialog.show()
        dialog.setItemClickListener(object : OnOperItemClickL {
            override fun onOperItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                dialog.dismiss()
                if (position != 0) {
                    if (position == 1) {
                        presenter!!.confirmDelete(notice)
                    }
                } else showDeleteConfirmDialog(notice)
            }
        })
    }

    /**
     * Not cancelable, so the user must press a button; the positive button sends the notice to
     * reportComment, and the negative one only closes the dialog.
     */
    private fun showDeleteConfirmDialog(notice: Notice) {
        AlertDialog.Builder(this)
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getString(R.string.common_confirm_upper), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        presenter!!.reportComment(notice)
                    }
                })
                .setNegativeButton(
                        ResourceUtils.getString(R.string.common_cancel_upper),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        }
                ).setTitle(ResourceUtils.getString(R.string.common_report)).show()
    }

    override fun setRefreshing(refreshing: Boolean) {
        findViewById<SkinSuperRecyclerView>(R.id.rvDeal)!!.setRefreshing(refreshing)
    }

    /**
     * Handles only an OK result from LikePostListActivity.REQUEST_CODE that carries data; a
     * missing KEY_POSITION reads as -1 and is ignored. With a returned likeNum of 0 the row at
     * that position goes to listAdapter.k0, and with 3 it goes to listAdapter.i.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == LikePostListActivity.REQUEST_CODE && data != null) {
            val extra = data.getIntExtra("KEY_POSITION", -1)
            if (extra != -1) {
                val notice: Notice? = listAdapter.N(extra)
                val resultNotice: Notice? = data.getSerializableExtra("KEY_NOTICE") as Notice?
                if (notice != null && resultNotice != null) {
                    // Copy the returned values into the list item; drop it once it has no likes left
                    val likeNum: Int = resultNotice.likeNum
                    notice.likeNum = likeNum
                    notice.targetUserAvatarName = resultNotice.targetUserAvatarName
                    notice.targetUserAvatarName1 = resultNotice.targetUserAvatarName1
                    notice.prefix = resultNotice.prefix
                    notice.content = resultNotice.content
                    notice.push = resultNotice.push
                    if (likeNum <= 0) {
                        listAdapter.k0(extra)
                    } else {
                        listAdapter.i(extra)
                    }
                }
            }
        }
    }

    /**
     * When this instance is reused for a new intent, the list is reloaded from the first page.
     */
    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reloadFromIntent(intent)
    }

    /**
     * A null intent skips the refresh.
     */
    private fun reloadFromIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        presenter!!.refreshNotices()
    }

    /**
     * Each time the screen comes to the front, the chat unread count is set to 0 if a chat service
     * is available.
     */
    override fun onResume() {
        super.onResume()
        val chatService: ChatService? = ChatServiceProvider.getChatService()
        chatService?.setUnReadNum(0)
    }

    override fun id(): String {
        return "PostSquare_MyMessage"
    }

    companion object {
        /**
         * Starts the screen through ActivityUtils with no extras.
         */
        fun start() {
            ActivityUtils.startActivity(NoticeListActivity::class.java)
        }
    }
}
