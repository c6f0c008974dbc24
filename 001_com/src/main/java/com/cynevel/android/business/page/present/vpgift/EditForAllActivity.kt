package com.cynevel.android.business.page.present.vpgift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import app.util.ResourceUtils
import app.util.event.EventBusUtils
import cn.cynevel.android.imageloader.ImageLoader
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.business.R
import com.cynevel.android.business.databinding.ActivityEditForAllBinding
import com.cynevel.android.business.page.present.vpgift.fragment.VpForAllFragment
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.exts.onSingleClick

/**
 * Edits the message that goes out with a for-all gift. Save posts the text for the gift's identity
 * as an UpdateItemContentEvent (the for-all page and the gift panel take it) and closes; back
 * closes without a change.
 */
class EditForAllActivity : BaseActivity<IPresenter?>() {
    private val binding by lazy { ActivityEditForAllBinding.inflate(layoutInflater) }

    override fun createPresenter(): IPresenter? = null

    override fun init(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        ImageLoader.loadImage(intent.getStringExtra(KEY_IMAGE_URL), binding.ivGiftEditForall)
        binding.etGiftDescEditForall.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        binding.etGiftDescEditForall.doAfterTextChanged { showLength(it?.length ?: 0) }
        binding.etGiftDescEditForall.setText(intent.getStringExtra(KEY_CONTENT))
        showLength(binding.etGiftDescEditForall.length())
    }

    override fun bindEvent() {
        binding.ivBackEditForall.onSingleClick { finish() }
        binding.tvSaveEditForall.onSingleClick {
            EventBusUtils.post(VpForAllFragment.UpdateItemContentEvent(intent.getStringExtra(KEY_ITEM_ID),
                binding.etGiftDescEditForall.text.toString()))
            finish()
        }
    }

    private fun showLength(length: Int) {
        binding.tvLimitEditForall.text = ResourceUtils.getFormattedString(R.string.edit_forall_limit, length, MAX_LENGTH)
    }

    companion object {
        /** The longest message. */
        const val MAX_LENGTH = 30
        private const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_ITEM_ID = "itemIdentity"
        private const val KEY_CONTENT = "content"

        fun launch(activity: Activity, imageUrl: String?, itemIdentity: String?, content: String?) {
            activity.startActivity(Intent(activity, EditForAllActivity::class.java)
                .putExtra(KEY_IMAGE_URL, imageUrl)
                .putExtra(KEY_ITEM_ID, itemIdentity)
                .putExtra(KEY_CONTENT, content))
        }
    }
}
