package cn.cynevel.android.renroro.party.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.avatar.AvatarLoader
import app.mvp.RxSchedulers2
import app.party.room.showUserHomeActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomUserProfileInfo
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.entity.renroro.RoomUserRole
import com.cynevel.android.middleware.view.SoulAvatarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import renroro.repository.RenroRoRepository

/**
 * A room user's profile card (RenroRoExt.showRoomUserProfileDialog): fetched when shown; the
 * avatar opens the user's home page.
 */
class RoomUserProfileDialog(activity: MartianActivity, private val userId: String) : Dialog(activity) {

    companion object {
        fun show(activity: MartianActivity?, userId: String?) {
            if (activity == null || activity.isFinishing || userId.isNullOrEmpty()) return
            RoomUserProfileDialog(activity, userId).show()
        }
    }

    private var loading: Disposable? = null

    init {
        setContentView(R.layout.virtual_party_dialog_room_user_profile)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        findViewById<SoulAvatarView>(R.id.ivProfileAvatar)!!.setOnClickListener {
            RenroRoHelper.instance.showUserHomeActivity(userId)
        }
        setOnDismissListener { loading?.dispose() }
    }

    override fun onStart() {
        super.onStart()
        loading = RenroRoRepository.getRoomerDetail(userId)
            .subscribeOn(RxSchedulers2.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bind(it) }, { it.printStackTrace() })
    }

    private fun bind(info: RoomUserProfileInfo) {
        AvatarLoader.loadUserAvatar(info.avatarUrl, findViewById(R.id.ivProfileAvatar))
        findViewById<TextView>(R.id.tvProfileSignature)!!.text = info.signature
        findViewById<TextView>(R.id.tvProfileFollow)!!.isVisible = !info.follow
        findViewById<TextView>(R.id.tvProfileMatch)!!.text = "${info.matchScore}%"
        findViewById<android.view.View>(R.id.ivProfileOwner)!!.isVisible = info.role == RoomUserRole.OWNER
    }
}
