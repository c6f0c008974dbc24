/*
 * Presents a slide-up screen for picking a video to watch together. A search box feeds a
 * navigation host that moves between a trending list and search results, and a shared
 * VideoSearchViewModel carries the submitted keyword in and the chosen video out. initContent sets
 * the view, then wires views, listeners and observers in that order. Picking a video starts
 * playback, sets RESULT_OK and closes the screen. A RESULT_OK from the playlist screen also closes
 * it, so callers using launchForResult learn that a choice was made.
 */
package cn.cynevel.android.renroro.video.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.findNavController

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ActivityTrendingVideosBinding
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.getVideoPlayManager
import cn.cynevel.android.renroro.video.getVideoPullProcess
import cn.cynevel.android.renroro.video.pages.viewmodel.VideoSearchViewModel
import cn.talvafen.lib.basic.annotation.SameColor
import cn.talvafen.lib.basic.utils.ActivityUtils

import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.hideSoftKeyboard
import com.cynevel.android.middleware.exts.safeNavigate
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.exts.toLifecycleOwner

import app.analytics.EventTracker

@SameColor(isSame = true)
class TrendingVideosActivity : BaseViewModelActivity<VideoSearchViewModel>() {

    companion object {
        /**
         * 为 true 时隐藏播单入口
         */
        const val KEY_VIDEO_PLAYLIST = "needClosePlaylist"

        /**
         * Request code for the playlist screen; onActivityResult matches it to close this screen
         * when the playlist reports RESULT_OK.
         */
        const val REQUEST_CODE_PLAYLIST = 1000

        fun launch() {
            ActivityUtils.startActivity(TrendingVideosActivity::class.java)
        }

        /**
         * Starts the screen with KEY_VIDEO_PLAYLIST set to true, which hides the playlist button,
         * and returns the result to the given activity under requestCode.
         */
        fun launchForResult(activity: Activity, requestCode: Int) {
            ActivityUtils.startActivityForResult(
                activity,
                TrendingVideosActivity::class.java,
                requestCode
            ) {
                it.putExtra(KEY_VIDEO_PLAYLIST, true)
            }
        }
    }

    /**
     * viewModel returns this single instance, so every caller reads and writes the same
     * searchKeyword and selectedVideo.
     */
    private val viewModelDelegate by viewModels<VideoSearchViewModel>()

    override fun id(): String = "WatchTogether_YoutubeVideoList"

    private val binding by lazy { ActivityTrendingVideosBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int {
        return R.layout.activity_trending_videos
    }

    override fun initEvents() {
        binding.ivTrendingClose.singleClick {
            finish()
        }
        binding.ivPlayList.singleClick {
            EventTracker.logEvent("WatchTogetherYouTubeList_TapPlaylist")
            VideoPlayListActivity.launchForResult(this, REQUEST_CODE_PLAYLIST)
        }
        // The cancel button is visible only while the search box has focus, and each time focus is
        // gained it is logged.
        binding.etSearchVideos.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) EventTracker.logEvent("WatchTogether_TapSearch")
            binding.tvSearchCancel.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.etSearchVideos.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear button follows the text: it is visible for any non-empty text and
                // hidden when the text is empty or null.
                binding.ivSearchClear.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.ivSearchClear.singleClick {
            binding.etSearchVideos.setText("")
        }
        // Cancel empties the query, drops focus and the keyboard, then navigates the nav host from
        // search back to the trending list.
        binding.tvSearchCancel.singleClick {
            resetSearch()
            findNavController(R.id.fcv_nav_videos_search)
                .safeNavigate(R.id.action_videoSearchFragment_to_trendingListFragment)
        }
        // Any editor action, not only search, hides the keyboard and submits; returning true
        // consumes the action.
        binding.etSearchVideos.setOnEditorActionListener { v, i, _ ->
            binding.etSearchVideos.hideSoftKeyboard()
            submitSearch()
            true
        }
    }

    override fun initObservers() {
        // Each selected video is passed to the play manager and to the pull process when they
        // exist, since the null-safe calls skip a missing one. The screen then closes with
        // RESULT_OK.
        viewModel.selectedVideo.observe(toLifecycleOwner(), Observer {
            EventTracker.logEvent("WatchTogether_TapVideo")
            RenroRoHelper.getVideoPlayManager()?.play(it.url)
            RenroRoHelper.getVideoPullProcess()?.playVideo(it.toYoutubeConfig())
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    override val viewModel: VideoSearchViewModel get() = viewModelDelegate

    override fun initView() {
        // A missing intent or extra defaults to false, so launch() shows the playlist button and
        // launchForResult hides it.
        val needClosePlaylist: Boolean = intent?.getBooleanExtra(KEY_VIDEO_PLAYLIST, false) ?: false
        binding.ivPlayList.visibility = if (needClosePlaylist) View.GONE else View.VISIBLE
        resetSearch()
    }

    /**
     * Returns the search UI to idle. Setting empty text also hides the clear button once the text
     * watcher is attached.
     */
    private fun resetSearch() {
        binding.tvSearchCancel.visibility = View.GONE
        binding.etSearchVideos.setText("")
        binding.etSearchVideos.clearFocus()
        binding.etSearchVideos.hideSoftKeyboard()
    }

    private fun submitSearch() {
        val editable = binding.etSearchVideos.text
        // Empty or null text submits nothing. Otherwise the caret moves to the end and the keyword
        // is posted, so observers receive it on the main thread.
        if (editable.isNullOrEmpty()) return
        binding.etSearchVideos.setSelection(editable.length)
        viewModel.searchKeyword.postValue(editable.toString())
    }

    /**
     * Every close, including the one after a selection, slides down toward the bottom, mirroring
     * the slide-up entry in initContent.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_none, R.anim.anim_translate_to_bottom)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The screen slides in from the bottom. initView runs before initEvents, so its
        // resetSearch happens before the focus and text listeners exist.
        overridePendingTransition(R.anim.anim_translate_from_bottom, R.anim.anim_none)
        setContentView(binding.root)
        initView()
        initEvents()
        observeViewModel()
        initObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel from the playlist, leaves this screen open.
        if (requestCode == REQUEST_CODE_PLAYLIST && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
