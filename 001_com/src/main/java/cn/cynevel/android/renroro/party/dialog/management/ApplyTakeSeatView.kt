/*
 * Lists the users who applied to take a seat, the same way as the role-application view. A layout
 * is inflated, and one adapter is bound to its RecyclerView and filled from the room update
 * manager's applyTakeSeatUsers. Updates arrive only while the view is attached, through a
 * container-message listener registered on attach and removed on detach.
 */
package cn.cynevel.android.renroro.party.dialog.management

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.ApplyTakeSeatAdapter
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.roomUpdateManager

class ApplyTakeSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter by lazy {
        ApplyTakeSeatAdapter()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.virtual_party_fragment_apply_take_seat, this, true)
        refreshAdapter()
    }

    fun refreshAdapter() {
        // Called from init and also public, so a holder can force a reload. If roomUpdateManager
        // returns null, the adapter is given a null list.
        findViewById<RecyclerView>(R.id.rvApplyTakeSeat)!!.adapter = adapter
        adapter.setList(RenroRoHelper.roomUpdateManager?.applyTakeSeatUsers)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RenroRoHelper.registerContainerMessage(this) { msgType, _ ->
            when (msgType) {
                BlockMessage.MSG_ADD_APPLY_TAKE_SEAT_USER,
                BlockMessage.MSG_REMOVE_APPLY_TAKE_SEAT_USER -> {
                    // Replaces the adapter data with the current seat-application list; any other
                    // message type leaves the list untouched.
                    adapter.setList(RenroRoHelper.roomUpdateManager?.applyTakeSeatUsers)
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
