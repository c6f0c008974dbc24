/*
 * Non-cancelable dialog that shows one chosen dress item and links to the dress-up web page. The
 * companion show() packs the activity id and item id into arguments. initView then wires the close
 * and dress-up buttons and fetches the item through DressApi, loading its itemUrl image once a
 * non-null item arrives. The dress-up button opens the H5 page with activityId as a parameter, but
 * only when the stored id is positive.
 */
package com.cynevel.android.middleware.demand.attire

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.bean.DressItemInfo
import com.cynevel.android.middleware.exts.singleClick
import app.util.activity.runIfActive
import dress.DressApi
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.analytics.EventTracker
import app.camera.dictionary.ImageLoadUtils
import app.util.ActivityUtils2

class AttireIconSelectedDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_attire_icon_selcted
    }

    override fun initView(view: View) {
        isCancelable = false
        initEvents(view)
        loadItemInfo(view)
    }

    private fun initEvents(view: View) {
        view.findViewById<View>(R.id.iv_icon_selected_close)?.singleClick { dismiss() }
        view.findViewById<View>(R.id.tv_dress_up)?.singleClick {
            EventTracker.trackClick("Christmas_ToEvent_Click")
            (arguments?.getInt(KEY_DRESS_ACTIVITY_ID))?.let {
                if (it > 0) {
                    // The null-safe call skips the launch when no H5 service is returned; dismiss
                    // still runs.
                    H5ServiceProvider.getH5Service()?.launchH5Activity(
                        H5Urls.getDressUpUrl(),
                        mapOf("activityId" to it.toString())
                    )
                    dismiss()
                }
            }
        }
    }

    private fun loadItemInfo(view: View) {
        val actId = arguments?.getInt(KEY_DRESS_ACTIVITY_ID)
        val itemId = arguments?.getInt(KEY_ITEM_ID)
        // Both ids are null only when arguments is null; an itemId of 0 still reaches the request,
        // unlike an actId of 0.
        if ((actId == null) || (actId <= 0) || (itemId == null)) {
            return
        }
        DressApi.getDressItemInfo(actId, itemId, object : SimpleHttpCallback<DressItemInfo?>() {
            override fun onNext(item: DressItemInfo?) {
                updateIcon(view, item)
            }
        })
    }

    private fun updateIcon(view: View, item: DressItemInfo?) {
        // A null response leaves the image view as the layout defines it.
        if (item == null) {
            return
        }
        view.findViewById<ImageView>(R.id.iv_icon_selected)?.let {
            ImageLoadUtils.loadImage(it.context, item.itemUrl, it)
        }
    }

    companion object {
        const val KEY_DRESS_ACTIVITY_ID = "KEY_DRESS_ACTIVITY_ID"
        const val KEY_ITEM_ID = "KEY_ITEM_ID"

        fun show(activity: MartianActivity?, dressActivityId: Int?, itemId: Int?) {
            // Nothing is shown if either id is null.
            if ((dressActivityId == null) || (itemId == null)) {
                return
            }
            runIfActive(activity) {
                // Hides the soft keyboard before the dialog appears.
                ActivityUtils2.setKeyboardShown(it, false)
                AttireIconSelectedDialog().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_DRESS_ACTIVITY_ID, dressActivityId)
                        putInt(KEY_ITEM_ID, itemId)
                    }
                }.show(it.supportFragmentManager, AttireIconSelectedDialog::class.java.simpleName)
            }
        }
    }
}
