/*
 * Non-cancelable dialog that lists the dress items of one activity and passes the picked one to
 * AttireIconSelectedDialog. show() stores the activity id in arguments. initView attaches the
 * adapter to the RecyclerView, wires the buttons and requests the items via DressApi, feeding the
 * result into the adapter. Confirming opens the detail dialog with the item's own dressActivityId
 * and id, then dismisses this one.
 */
package com.cynevel.android.middleware.demand.attire

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.middleware.R
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.bean.DressItemInfo
import com.cynevel.android.middleware.exts.singleClick
import app.util.activity.runIfActive
import dress.DressApi
import app.analytics.EventTracker
import app.util.ActivityUtils2

class AttireIconsDialog : BaseDialog() {

    /**
     * One adapter holds both the list and the selection, so the select button reads what the
     * network callback filled in.
     */
    private val adapter = AttireIconsAdapter()

    override fun getLayoutId(): Int {
        return R.layout.dialog_attire_icons
    }

    override fun initView(view: View) {
        isCancelable = false
        // If the list view is missing, no events are wired and nothing loads.
        view.findViewById<RecyclerView?>(R.id.rv_icons_display)?.let { it.adapter = adapter }
            ?: return
        initEvents(view)
        loadIcons()
    }

    private fun initEvents(view: View) {
        view.findViewById<View>(R.id.iv_icons_close)?.singleClick { dismiss() }
        view.findViewById<View>(R.id.tv_icons_select)?.singleClick {
            // Tapping with nothing selected does nothing and keeps the dialog open.
            val selectedItem = adapter.selectedItem ?: return@singleClick
            AttireIconSelectedDialog.show(
                activity as? MartianActivity,
                selectedItem.dressActivityId,
                selectedItem.id
            )
            dismiss()
        }
    }

    private fun loadIcons() {
        // getInt never yields null, so this returns only when arguments is missing.
        val dressActivityId = arguments?.getInt(KEY_DRESS_ACTIVITY_ID) ?: return
        DressApi.getDressItems(dressActivityId, object : SimpleHttpCallback<List<DressItemInfo>?>() {
            override fun onNext(t: List<DressItemInfo>?) {
                adapter.setItems(t)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        EventTracker.startPage("Christmas_Icon_ChoosePopup")
    }

    companion object {
        const val KEY_DRESS_ACTIVITY_ID = "KEY_DRESS_ACTIVITY_ID"

        fun show(activity: MartianActivity?, dressActivityId: Int?) {
            if (dressActivityId == null) {
                return
            }
            runIfActive(activity) {
                ActivityUtils2.setKeyboardShown(it, false)
                AttireIconsDialog().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_DRESS_ACTIVITY_ID, dressActivityId)
                    }
                }.show(it.supportFragmentManager, AttireIconsDialog::class.java.simpleName)
            }
        }
    }
}
