/*
 * Declares the screen-side callbacks of the publish page for its MVP pair. A presenter calls them
 * to change vote options and topic tags, restore drafts, refresh media, move the cursor and report
 * keyboard or panel height changes. Every method is a one-way command or notification, and none
 * returns a value.
 */
package com.cynevel.android.publish

import cn.talvafen.lib.basic.mvp.IView
import com.cynevel.android.mediagallery.bean.Photo
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.post.VoteEditItem
import com.cynevel.android.publish.bean.PostAudioInfo

/**
 * Extends IView, so an object of this type can serve as the view a presenter drives. The UI work
 * itself happens in whatever class implements these methods.
 */
interface PublishView : IView {
    /**
     * 添加投票
     */
    fun addVoteItemsToContent(voteItems : MutableList<VoteEditItem>)

    /**
     * 在指定位置添加新投票
     */
    fun addVoteItemToContent(index: Int, item: VoteEditItem)

    /**
     * 删除指定位置的投票
     */
    fun removeVoteItem(index: Int)



    /**
     * 设置文字投票内容
     */
    fun initTextVoteItems(fromDraft: Boolean, voteItems : MutableList<VoteEditItem>)

    /**
     * 设置图片投票内容
     */
    fun initImageVoteItems(fromDraft: Boolean)



    /**
     * 插入话题标签
     */
    fun insertTagToContent(tagName : String, tagList : List<String>)

    /**
     * 删除话题
     */
    fun removeTagInContent(index : Int, end : Int)

    /**
     * 刷新话题列表
     */
    fun refreshTagView(tagList: MutableList<String>?)

    /**
     * 设置匿名次数
     */
    fun enableAnonymous(remainingTimes: Long)

    /**
     * 设置是否可发布
     */
    fun enablePublish(enable : Boolean)

    /**
     * 展示提示信息
     */
    fun showToast(type : Int, message : String)

    /**
     * 恢复文本草稿
     */
    fun restoreTextDraft(content: String, tags: List<Tag>?)

    /**
     * 恢复图片草稿
     */
    fun restoreMediaDraft(selectMedia : MutableList<Photo>)

    /**
     * 恢复语音草稿
     */
    fun restoreAudioDraft(audio: PostAudioInfo)

    /**
     * 展示输入法切换
     */
    fun keyboardChange(show: Boolean, height:Int)

    /**
     * 展示键盘
     */
    fun openKeyBoard()

    /**
     * 更新最新媒体数据
     */
    fun updateSelectMedia(selectMedia : MutableList<Photo>)

    /**
     * 更新媒体数据，并带上新添加的媒体
     */
    fun updateSelectMediaWithNewAdd(selectMedia : MutableList<Photo>, photo : Photo)

    /**
     * 跳转动态表情标签界面
     */
    fun jumpStickerTag(stickerId : String, stickerTag : String, enGif : Boolean)

    /**
     * 设置光标位置
     */
    fun setEditSelection(start : Int)

    /**
     * Overload taking both ends of a range, alongside the single-position form above.
     */
    fun setEditSelection(start : Int, end : Int)

    /**
     * 页面刷新
     */
    fun onViewChanged()

    /**
     * 其它面板高度变化
     */
    fun onOtherHeightChange(height: Int)
}
