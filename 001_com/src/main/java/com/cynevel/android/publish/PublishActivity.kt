package com.cynevel.android.publish

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotation2.Register
import app.click.SimpleTextWatcher
import app.publish.PublishModel
import app.publish.PublishPresenter
import app.publish.config.runtimeFlag
import app.publish.data.PublishParams
import app.util.ActivityUtils2
import com.bumptech.glide.Glide
import com.cynevel.android.mediagallery.bean.Photo
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.post.VoteEditItem
import com.cynevel.android.publish.bean.PostAudioInfo
import com.cynevel.android.publish.media.PublishAudioFragment
import com.cynevel.android.publish.tag.NewTagActivity
import com.cynevel.android.publish.vote.TextVoteProvider
import com.lufficc.lightadapter.LightAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * The publish page (/publish/publish): text with its tags, the media or audio passed in or kept in
 * the draft, a text vote and the anonymous switch. PublishPresenter holds the post; the page shows
 * it and hands each edit back. The voice button opens PublishAudioFragment below the text; the
 * recording it confirms comes back as PublishParams (path in text, seconds in type) and becomes
 * the post's audio.
 */
@Register
class PublishActivity : BaseActivity<PublishPresenter>(), PublishView {

    private lateinit var etContent: EditText
    private lateinit var tvPublish: TextView
    private lateinit var tvTags: TextView
    private lateinit var llMedia: LinearLayout
    private lateinit var rvVote: RecyclerView
    private lateinit var cbAnonymous: CheckBox
    private val voteAdapter = LightAdapter<VoteEditItem>()

    override fun createPresenter() = PublishPresenter(this, PublishModel())

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.publish_act_publish)
        etContent = findViewById(R.id.etContent)!!
        tvPublish = findViewById(R.id.tvPublish)!!
        tvTags = findViewById(R.id.tvTags)!!
        llMedia = findViewById(R.id.llMedia)!!
        rvVote = findViewById(R.id.rvVote)!!
        cbAnonymous = findViewById(R.id.cbAnonymous)!!
        runtimeFlag = true
        val provider = TextVoteProvider()
        provider.setOnVoteItemDelete(object : TextVoteProvider.VoteItemChange {
            override fun onVoteItemDelete(position: Int) {
                presenter!!.removeVoteItem(voteAdapter.P()[position])
                presenter!!.updatePublishState()
            }

            override fun onVoteContentChange() {
                presenter!!.updatePublishState()
            }
        })
        voteAdapter.i0(VoteEditItem::class.java, provider)
        voteAdapter.t0 { _, item -> if ("add" == item.content) presenter!!.addVoteItem() }
        rvVote.layoutManager = LinearLayoutManager(this)
        rvVote.adapter = voteAdapter
        presenter!!.initFromIntent(intent)
        presenter!!.createPost()
        presenter!!.loadAnonymousTimes()
        presenter!!.updatePublishState()
    }

    override fun bindEvent() {
        etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                presenter!!.setContent(editable.toString())
                presenter!!.updatePublishState()
            }
        })
        findViewById<TextView>(R.id.tvClose)!!.setOnClickListener { onBackPressed() }
        tvPublish.setOnClickListener { presenter!!.publish(etContent.text.toString(), cbAnonymous.isChecked) }
        findViewById<TextView>(R.id.tvAddTag)!!.setOnClickListener { presenter!!.openTagPicker(NewTagActivity.LABEL_TAG_MODE) }
        findViewById<TextView>(R.id.tvVote)!!.setOnClickListener {
            if (presenter!!.voteMode) {
                presenter!!.clearVote()
                rvVote.visibility = android.view.View.GONE
                refreshTagView(null)
            } else {
                presenter!!.initVote(1, false)
            }
            presenter!!.updatePublishState()
        }
        findViewById<TextView>(R.id.tvAudio)!!.setOnClickListener {
            if (supportFragmentManager.findFragmentById(R.id.flAudio) == null) {
                supportFragmentManager.beginTransaction().add(R.id.flAudio, PublishAudioFragment.newInstance()).commitNow()
            }
        }
    }

    @Subscribe
    fun onAudioRecorded(audio: PublishParams) {
        presenter!!.setAudio(audio.type, audio.text, audio.coauthor)
        presenter!!.updatePublishState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == RESULT_OK) presenter!!.onTagResult(data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving keeps what was written as the draft that the next visit restores.
        presenter!!.saveDraft(etContent.text.toString(), true)
        super.onBackPressed()
    }

    override fun onDestroy() {
        runtimeFlag = false
        super.onDestroy()
    }

    override fun addVoteItemsToContent(voteItems: MutableList<VoteEditItem>) = voteAdapter.r0(voteItems)

    override fun addVoteItemToContent(index: Int, item: VoteEditItem) = voteAdapter.D(index, item)

    override fun removeVoteItem(index: Int) {
        voteAdapter.P().removeAt(index)
        voteAdapter.notifyDataSetChanged()
    }

    override fun initTextVoteItems(fromDraft: Boolean, voteItems: MutableList<VoteEditItem>) {
        rvVote.visibility = android.view.View.VISIBLE
        voteAdapter.r0(voteItems)
    }

    override fun initImageVoteItems(fromDraft: Boolean) {
        rvVote.visibility = android.view.View.GONE
    }

    override fun insertTagToContent(tagName: String, tagList: List<String>) {
        val tag = "#$tagName "
        if (!etContent.text.contains(tag)) etContent.text.append(tag)
        refreshTagView(tagList.toMutableList())
    }

    override fun removeTagInContent(index: Int, end: Int) {
        etContent.text.delete(index, end)
    }

    override fun refreshTagView(tagList: MutableList<String>?) {
        tvTags.text = tagList?.joinToString(" ") { "#$it" } ?: ""
    }

    override fun enableAnonymous(remainingTimes: Long) {
        cbAnonymous.isEnabled = remainingTimes > 0
        cbAnonymous.text = getString(R.string.publish_anonymous_times, remainingTimes.toInt())
    }

    override fun enablePublish(enable: Boolean) {
        tvPublish.isEnabled = enable
    }

    override fun showToast(type: Int, message: String) = showSoulToast(type, message)

    override fun restoreTextDraft(content: String, tags: List<Tag>?) {
        etContent.setText(content)
        refreshTagView(tags?.map { it.name }?.toMutableList())
    }

    override fun restoreMediaDraft(selectMedia: MutableList<Photo>) = updateSelectMedia(selectMedia)

    override fun restoreAudioDraft(audio: PostAudioInfo) {
        presenter!!.setAudio(audio.duration, audio.path, audio.coauthor)
        showMedia(emptyList())
    }

    override fun keyboardChange(show: Boolean, height: Int) {}

    override fun openKeyBoard() = ActivityUtils2.setKeyboardShown(etContent, true)

    override fun updateSelectMedia(selectMedia: MutableList<Photo>) {
        presenter!!.setMedia(selectMedia)
        showMedia(selectMedia)
        presenter!!.updatePublishState()
    }

    override fun updateSelectMediaWithNewAdd(selectMedia: MutableList<Photo>, photo: Photo) = updateSelectMedia(selectMedia)

    override fun jumpStickerTag(stickerId: String, stickerTag: String, enGif: Boolean) {
        presenter!!.addTag(stickerTag)
        insertTagToContent(stickerTag, listOf(stickerTag))
    }

    override fun setEditSelection(start: Int) = etContent.setSelection(start)

    override fun setEditSelection(start: Int, end: Int) = etContent.setSelection(start, end)

    override fun onViewChanged() {}

    override fun onOtherHeightChange(height: Int) {}

    /** One thumbnail a picked image or video. */
    private fun showMedia(media: List<Photo>) {
        llMedia.removeAllViews()
        val size = resources.displayMetrics.widthPixels / 4
        for (photo in media) {
            val image = ImageView(this)
            llMedia.addView(image, LinearLayout.LayoutParams(size, size))
            Glide.with(this).load(photo.path).into(image)
        }
    }
}
