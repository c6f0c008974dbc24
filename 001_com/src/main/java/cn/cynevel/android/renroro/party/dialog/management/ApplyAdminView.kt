/*
 * Lists the users who applied to take a role. It inflates a layout, binds one adapter to its
 * RecyclerView and fills it from the room update manager's applyTakeRoleUsers. While attached to a
 * window, it listens for container messages and re-reads that list on each add or remove,
 * registering on attach and unregistering on detach.
 */
package cn.cynevel.android.renroro.party.dialog.management

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.ApplyAdminAdapter
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.roomUpdateManager

class ApplyAdminView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter by lazy {
        ApplyAdminAdapter()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.virtual_party_fragment_apply_admin, this, true)
        refreshAdapter()
    }

    fun refreshAdapter() {
        // Rebinding the same lazily created adapter keeps one instance, so a repeat call only
        // reloads data. If roomUpdateManager returns null, the list passed is null.
        findViewById<RecyclerView>(R.id.rvApplyTakeSeat)!!.adapter = adapter
        adapter.setList(RenroRoHelper.roomUpdateManager?.applyTakeRoleUsers)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RenroRoHelper.registerContainerMessage(this) { msgType, _ ->
            when (msgType) {
                BlockMessage.MSG_ADD_APPLY_TAKE_ROLE_USER,
                BlockMessage.MSG_REMOVE_APPLY_TAKE_ROLE_USER -> {
                    // The whole list is re-read rather than patched, so add and remove share one
                    // branch; other message types are ignored.
                    adapter.setList(RenroRoHelper.roomUpdateManager?.applyTakeRoleUsers)
                }

                else -> {

                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RenroRoHelper.unregisterContainerMessage(this)
    }

}
