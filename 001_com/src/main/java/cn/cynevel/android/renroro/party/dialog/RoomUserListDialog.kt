package cn.cynevel.android.renroro.party.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.RxSchedulers2
import app.renroro.adapter.RoomUserListAdapter
import cn.cynevel.android.renroro.R
import cn.talvafen.lib.basic.mvp.MartianActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import renroro.repository.RenroRoRepository

/**
 * The room's user list (RenroRoExt.showRoomUserListDialog): the room's users fetched once when
 * shown; tapping one opens its profile card.
 */
class RoomUserListDialog(activity: MartianActivity, private val roomId: Long) : Dialog(activity) {

    companion object {
        fun show(activity: MartianActivity?, roomId: Long) {
            if (activity == null || activity.isFinishing) return
            RoomUserListDialog(activity, roomId).show()
        }
    }

    private val adapter = RoomUserListAdapter()
    private var loading: Disposable? = null

    init {
        setContentView(R.layout.virtual_party_dialog_room_user_list)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.rvListUser)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RoomUserListDialog.adapter
        }
        findViewById<ImageView>(R.id.ivListClose)!!.setOnClickListener { dismiss() }
        setOnDismissListener { loading?.dispose() }
    }

    override fun onStart() {
        super.onStart()
        loading = RenroRoRepository.getRoomUserList(roomId)
            .subscribeOn(RxSchedulers2.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setList(it) }, { it.printStackTrace() })
    }
}
