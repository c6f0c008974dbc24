/*
 * Handles the overflow action on a square post. It builds a bottom sheet of actions, and the
 * chosen action runs a chat, unfollow, dislike or report flow. The handler holds the context,
 * RecyclerView and adapter. The nested listener keeps the dialog, items, post and position from
 * when the sheet opened, and calls back into the handler for these and for showError. Subclasses
 * supply only how errors are shown.
 */
package app.square.clover

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.camera.dictionary.RecyclerViewUtil
import app.camera.message.CameraMessage
import app.service.chat.ChatServiceProvider
import app.service.h5.H5ServiceProvider
import app.sdk.constants.H5Urls
import app.square.api.SquareApiRequests
import app.ui.dialog.ios.IosBottomDialog
import app.ui.lib.kit.dialog.common.model.DialogItem
import app.util.ResourceUtils
import app.util.event.EventBusUtils
import com.lufficc.lightadapter.LightAdapter
import com.cynevel.android.middleware.api.net.FollowUserNet
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.square.R
import com.cynevel.android.square.adapter.SquarePostProvider
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

abstract class PostDislikeHandler(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val adapter: LightAdapter<Post>
) : SquarePostProvider.OnDislikeClickListener {

    /**
     * Outside post detail the sheet has three entries: Following if the author is already
     * followed, otherwise Chat, then Dislike and Report. In post detail it has only two, so index
     * 0 is Dislike. showAvatar, showAction and url are not read here.
     */
    override fun onDislikeClick(
        position: Int, post: Post,
        showAvatar: Boolean,
        showAction: Boolean,
        url: String?,
        isPostDetail: Boolean
    ) {
        val items = ArrayList<DialogItem>(3)
        if (!isPostDetail) {
            items.add(
                if (post.followedAuthor) {
                    DialogItem(
                        ResourceUtils.getString(R.string.common_following),
                        R.drawable.common_dialog_icon_following
                    )


                } else {
                    DialogItem(
                        ResourceUtils.getString(R.string.common_chat),
                        R.drawable.common_dialog_icon_chat
                    )


                }
            )
        }
        items.add(
            DialogItem(
                ResourceUtils.getString(R.string.square_dislike),
                R.drawable.common_dialog_icon_dislike
            )
        )
        items.add(
            DialogItem(
                ResourceUtils.getString(R.string.common_report),
                R.drawable.common_dialog_icon_report
            )
        )
        val dialog = IosBottomDialog(context, items, null)
        dialog.setCancelTextRes(R.string.common_cancel_upper)
        dialog.setAnimationController(null)
        dialog.setItemClickListener(
            DislikeItemClickListener(
                dialog, this,
                items, post, position
            )
        )
        dialog.show()
    }

    private class DislikeItemClickListener(
        val dialog: IosBottomDialog,
        private val handler: PostDislikeHandler,
        val items: ArrayList<DialogItem>,
        private val post: Post,
        private val position: Int
    ) : OnOperItemClickL {

        /**
         * The sheet is dismissed first. The action is then chosen by comparing the clicked entry's
         * text with the same string resources used to build it, so the changing list length never
         * shifts which action runs.
         */
        override fun onOperItemClick(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
            dialog.dismiss()
            val text = items[index].text
            if (text == ResourceUtils.getString(R.string.common_chat)) {
                ChatServiceProvider.getChatService()
                    ?.toConversation(post.authorId)
            } else if (text == ResourceUtils.getString(R.string.common_following)) {
                // Only sure() is overridden, so the unfollow request is sent only after the user
                // confirms.
                DialogUtils.showDefaultTwoButtonDialog(
                    dialog.context,
                    ResourceUtils.getString(R.string.square_unfollow),
                    object : DialogUtils.NoOpBtnClick() {
                        override fun sure() {
                            FollowUserNet.changeFollow(true, post.authorId, object : FollowUserNet.NetCallback {
                                // The follow flag is the result. When it is false, the author is
                                // no longer followed, so the post's flag is cleared and its row is
                                // refreshed. Otherwise msg is shown as an error.
                                override fun onCallback(follow: Boolean, code: Int, msg: String?) {
                                    if (!follow) {
                                        post.followedAuthor = false
                                        handler.adapter.i(position)
                                    } else
                                        handler.showError(msg)
                                }
                            })
                        }
                    })
            } else if (text == ResourceUtils.getString(R.string.square_dislike)) {
                SquareApiRequests.dislikePost(
                    post.id,
                    object : SimpleHttpCallback<Any>() {
                        override fun onError(code: Int, msg: String?) {
                            handler.showError(msg)
                        }

                        // The post is removed, and then the position is compared with the new
                        // size. In a list of 5, removing position 4 leaves size 4, so the item
                        // animator is cleared. Any other position gets the custom animator. An
                        // event carrying the post id is posted last.
                        override fun onNext(data: Any?) {
                            handler.adapter.P().remove(post)
                            if (position == handler.adapter.P().size) {
                                RecyclerViewUtil.clearItemAnimator(handler.recyclerView)
                            } else {
                                RecyclerViewUtil.applyCustomAnimator(handler.recyclerView)
                            }
                            handler.adapter.q(position)
                            EventBusUtils.post(CameraMessage(102, post.id))
                        }
                    }
                )
            } else if (text == ResourceUtils.getString(R.string.common_report)) {
                // A post whose id is 0 skips the report step entirely. Otherwise the row is
                // refreshed and the report page opens with the post and author ids as string
                // parameters.
                if (post.id != 0L) {
                    post.postInteractionInfoModel.repostCount++
                    handler.adapter.i(position)

                    val map = mutableMapOf<String, String>()
                    map["questionType"] = 3.toString()
                    map["postId"] = post.id.toString() + ""
                    map["targetId"] = post.authorId.toString() + ""
                    H5ServiceProvider.getH5Service()
                        ?.launchH5Activity(H5Urls.reportUrl, map)

                }
            }
        }
    }

    /**
     * The listener calls this with the server message, which may be null, when an unfollow or
     * dislike request fails.
     */
    abstract fun showError(msg: String?)
}
