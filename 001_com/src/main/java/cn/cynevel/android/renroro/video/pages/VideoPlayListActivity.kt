/*
 * Shows a paged list of videos in a RecyclerView, plays an entry when it is tapped, deletes one
 * after a confirm dialog, and can open the trending page. onCreate2 sets the lazily inflated
 * binding as content, attaches the adapter, registers the click and load-more callbacks, and
 * starts the first load through the view model. Results arrive on videoListLiveData, where the
 * Boolean in each pair decides whether the list is replaced or appended. Playing a video, or
 * getting RESULT_OK back from the trending page, finishes this activity.
 */
package cn.cynevel.android.renroro.video.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.VideoPlayListAdapter
import cn.cynevel.android.renroro.bean.VideoPlayListEntity
import cn.cynevel.android.renroro.databinding.ActivityVideoPlayListBinding
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.getVideoPullProcess
import cn.cynevel.android.renroro.video.pages.viewmodel.VideoPlayListViewModel
import cn.talvafen.lib.basic.annotation.SameColor
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.utils.DialogUtils
import app.analytics.EventTracker
import app.util.ResourceUtils

@SameColor(isSame = true)
class VideoPlayListActivity : BaseViewModelActivity<VideoPlayListViewModel>() {
    override val viewModel: VideoPlayListViewModel by viewModels()

    override fun id(): String = "WatchTogether_PlayVideoList"

    private val adapter = VideoPlayListAdapter()

    /**
     * Inflated on first access; onCreate2 passes its root to setContentView before any view is
     * touched.
     */
    val binding: ActivityVideoPlayListBinding by lazy {
        ActivityVideoPlayListBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = R.layout.activity_video_play_list


    override fun initEvents() {
        binding.ivPlayListClose.onSingleClick { finish() }

        // The trending page is started with REQUEST_CODE so that its result is handled in
        // onActivityResult.
        binding.ivPlayTrendingList.onSingleClick { TrendingVideosActivity.launchForResult(this, REQUEST_CODE) }

        adapter.callback = (object : VideoPlayListAdapter.OnVideoPlayListCallback {
            override fun onItemClick(item: VideoPlayListEntity, position: Int) {
                //点击列表中的某个视频，调用Youtube播放视频
                EventTracker.trackEvent("WatchTogether_TapVideo")
                // When getVideoPullProcess returns null, the play call is skipped, but the page
                // still reports RESULT_OK and finishes.
                RenroRoHelper.getVideoPullProcess()?.playVideo(item.toYoutubeConfig())
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onDeleteClick(item: VideoPlayListEntity, position: Int) {
                deleteVideo(item)
            }
        })

        // These three callbacks go to every loadVideos call, so the view model can mark the
        // adapter's load-more footer as ended, complete or failed.
        val onVideoLoadEnd = {
            adapter.loadMoreModule.loadMoreEnd()
        }

        val onVideoLoadComplete = {
            adapter.loadMoreModule.loadMoreComplete()
        }

        val onVideoLoadFailed = {
            adapter.loadMoreModule.loadMoreFail()
        }

        // Load-more requests pass false as the second argument, while the initial load below
        // passes true.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadVideos(
                this@VideoPlayListActivity, false, onVideoLoadEnd, onVideoLoadComplete, onVideoLoadFailed
            )
        }

        //列表页面进来后，调用接口加载视频列表
        viewModel.loadVideos(
            this@VideoPlayListActivity, true, onVideoLoadEnd, onVideoLoadComplete, onVideoLoadFailed
        )
    }

    override fun initView() {
        // A missing intent or extra both give false, so the trending button stays visible; only
        // launchForResult sets the extra to true, which hides it.
        val needCloseTrending = intent?.getBooleanExtra(EXTRA_NEED_CLOSE_TRENDING, false) ?: false

        binding.ivPlayTrendingList.visibility = if (needCloseTrending) View.GONE else View.VISIBLE

        binding.rvVideoPlayList.adapter = adapter
    }

    override fun onCreate2(savedInstanceState: Bundle?) {
        // initView attaches the adapter before initEvents registers load-more and starts the first
        // load.
        setContentView(binding.root)

        initView()
        initEvents()
        observeViewModel()
        observeVideoList()
    }

    fun observeVideoList() {
        //监听接口调用成功后，更新视频列表
        viewModel.videoListLiveData.observe(lifecycleOwner()) { pair ->
            if (pair.second) {
                // True replaces the whole list; for example, a first load of 10 items drops any
                // rows already shown. False appends the page after the current rows.
                adapter.setList(pair.first)
            } else {
                adapter.addData(pair.first)
            }
        }
    }

    /** 显示二次删除确认弹窗 */
    private fun deleteVideo(item: VideoPlayListEntity) {
        DialogUtils.showConfirmDialog(this,
            ResourceUtils.getString(R.string.watch_together_video_list_playlist_tab_delete_video_popup_content),
            ResourceUtils.getString(R.string.common_cancel),
            ResourceUtils.getString(R.string.common_confirm),
            "",
            object : DialogUtils.DialogCallback() {
                override fun sure() {
                    // The row is removed from the adapter first, then from the play manager by its
                    // URL. If the manager is null, only the list on screen changes.
                    adapter.remove(item)

                    RenroRoHelper.getVideoPlayManager()?.removeVideo(item.displayInfo.url)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 从热榜跳转到本页面后，再选中某个视频后，关闭本页
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // This page closes without setting a result of its own.
            finish()
        }
    }

    companion object {
        const val EXTRA_NEED_CLOSE_TRENDING = "needCloseTrending"

        /**
         * Used both to start the trending page and to match its result in onActivityResult.
         */
        const val REQUEST_CODE = 100

        /**
         * Puts no extras, so the trending button is shown.
         */
        fun launch() {
            ActivityUtils.startActivity(VideoPlayListActivity::class.java)
        }

        fun launchForResult(activity: Activity, requestCode: Int) {
            ActivityUtils.startActivityForResult(activity, VideoPlayListActivity::class.java, requestCode){
                it.putExtra(EXTRA_NEED_CLOSE_TRENDING, true)
            }
        }
    }
}
