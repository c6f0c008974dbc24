/*
 * What MePresenter tells the "me" tab: the posts page or its failure, the coin balance, the user,
 * the visitor and follow counts, and the benefit notice.
 */
package com.cynevel.android.user

import cn.talvafen.lib.basic.mvp.ILoadingView
import com.cynevel.android.entity.user.User
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.bean.request.BenefitInfo

interface IMeView : ILoadingView {
    fun loadError(code: Int, refresh: Boolean)
    fun loadPost(isRefresh: Boolean, dataList: List<Post>, hasMore: Boolean)
    fun loadGiftTopList(userList: List<User>)
    fun setSoulCoin(coin: Int)
    fun setUserInfo(user: User)
    fun setVisitedRecordNum(socialInfo: VisitedAndFollowRecordInfo)
    fun showBenefitDialog(info: BenefitInfo?)
    fun showHead(extra: UserAvatarExtra)
}
