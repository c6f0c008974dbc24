/*
 * Loads what the "me" tab shows: the user, the coin balance, the visitor and follow counts, the
 * user's own posts page by page, and whether the benefit notice is due.
 */
package com.cynevel.android.user

import app.avatar.DataCenter
import app.me.UserPostRepository
import app.mvp.BasePresenter
import app.net.UserRequests
import app.rx.consumer.ConsumerObserver
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo
import com.cynevel.android.middleware.exception.SoulException
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.user.bean.CanUpdate
import com.cynevel.android.user.bean.request.BenefitInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class MePresenter(view: IMeView, model: UserPostRepository) : BasePresenter<IMeView, UserPostRepository>(view, model) {

    fun canUpdateUserInfo() {
        UserRequests.canUpdate(object : SimpleHttpCallback<CanUpdate>() {
            override fun onNext(result: CanUpdate?) {}
        })
    }

    fun loadUserInfoNew() {
        DataCenter.fetchUserInfo { view.setUserInfo(it) }
    }

    fun getSoulCoin() {
        UserRequests.getSoulCoinTotal3(object : SimpleHttpCallback<Int>() {
            override fun onNext(coin: Int?) {
                if (coin != null) view.setSoulCoin(coin)
            }
        })
    }

    fun getVisitedFollowRecordInfo() {
        UserRequests.getUserVisitedFollowInfo(DataCenter.getUserId(), object : SimpleHttpCallback<VisitedAndFollowRecordInfo>() {
            override fun onNext(info: VisitedAndFollowRecordInfo?) {
                if (info != null) view.setVisitedRecordNum(info)
            }
        })
    }

    fun whetherShowBenefitDialog(targetUserId: String, actionType: String) {
        UserRequests.getUserBenefitDialogState(targetUserId, actionType, object : SimpleHttpCallback<BenefitInfo>() {
            override fun onNext(info: BenefitInfo?) {
                view.showBenefitDialog(info)
            }
        })
    }

    /**
     * A refresh asks for the first page; an empty page means there is no more.
     */
    fun loadPostData(refresh: Boolean) {
        subscribeWithLifecycle(model.fetchPosts(refresh), object : ConsumerObserver<List<Post>>() {
            override fun onNext(posts: List<Post>) {
                view.loadPost(refresh, posts, posts.isNotEmpty())
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.loadError((e as? SoulException)?.code ?: -1, refresh)
            }
        })
    }
}
