/*
 * Shows a chooser for which kind of virtual party room to create, basic or video, and opens the
 * room-creation screen for the chosen kind. On opening it asks the server which room types may be
 * created and keeps the two entries hidden until that answer or an error arrives. A tap first
 * looks up the server's entry for that type in roomTypes. It then shows the server's refusal text
 * when creation is blocked; otherwise it launches creation and closes the dialog.
 */
package cn.cynevel.android.renroro.dialog

import app.analytics.EventTracker
import android.view.View
import androidx.fragment.app.FragmentActivity
import renroro.repository.RenroRoRepository
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.RenroRoCreateRoomActivity
import cn.cynevel.android.renroro.bean.RoomCreateTypeInfo
import cn.cynevel.android.renroro.bean.RoomSupportTypeInfo
import cn.cynevel.android.renroro.bean.RoomType
import cn.cynevel.android.renroro.databinding.FragmentRoomTypeBinding
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.exts.runIfValid
import com.cynevel.android.middleware.exts.singleClick
import app.util.ResourceUtils
import app.net.util.ToastUtils

class RoomTypeDialog : BaseBindingDialog<FragmentRoomTypeBinding>() {
    /**
     * Server-supplied creation rules, filled once per initView. It stays empty after a failed or
     * empty reply, which leaves every type allowed.
     */
    private val roomTypes: MutableList<RoomSupportTypeInfo> = arrayListOf()

    override fun initView(view: View) {
        setRoomTypesVisible(false)
        // The list is cleared first so that a rebuilt view never keeps entries from an earlier
        // query.
        roomTypes.clear()
        //创房前先查询服务端此房间类型是否允许创建、不允许时提示文案
        RenroRoRepository.queryCreateRoomTypes(viewLifecycleOwner, object : SimpleHttpCallback<RoomCreateTypeInfo>() {
            override fun onNext(data: RoomCreateTypeInfo?) {
                // A null reply or null roomType list adds nothing, yet the entries are still
                // shown, so both types then count as allowed.
                data?.roomType?.let { roomTypes.addAll(it) }
                setRoomTypesVisible(true)
            }

            override fun onError(fail: Int, msg: String?) {
                super.onError(fail, msg)
                // On failure the list is emptied so that neither type is blocked by partial data.
                roomTypes.clear()
                setRoomTypesVisible(true)
            }
        })
    }

    // The room type entries stay invisible until the supported types have been queried
    private fun setRoomTypesVisible(visible: Boolean) {
        binding.ivTypeBasicBg.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.ivTypeVideoBg.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackExposure("CreateRoom_RoomTypePopup")
    }

    override fun initEvent(view: View) {
        binding.ivTypeBasicBg.singleClick {
            EventTracker.trackClick("CreateRoom_TapRoomType", hashMapOf("room_type" to "1"))
            // Invisible views take no clicks, so this runs only after the query has answered.
            if (!checkCreateAllowed(findBasicTypeInfo())) return@singleClick
            RenroRoCreateRoomActivity.launch(RoomType.BASIC)
            dismiss()
        }
        binding.ivTypeVideoBg.singleClick {
            EventTracker.trackClick("CreateRoom_TapRoomType", hashMapOf("room_type" to "2"))
            if (!checkCreateAllowed(findVideoTypeInfo())) return@singleClick
            RenroRoCreateRoomActivity.launch(RoomType.VIDEO)
            dismiss()
        }
    }

    private fun findBasicTypeInfo(): RoomSupportTypeInfo? = roomTypes.firstOrNull { it.type == RoomType.BASIC }

    private fun findVideoTypeInfo(): RoomSupportTypeInfo? = roomTypes.firstOrNull { it.type == RoomType.VIDEO }

    private fun checkCreateAllowed(roomType: RoomSupportTypeInfo?): Boolean {
        // A missing entry counts as allowed. For example, if the server lists only BASIC with
        // allowCreate false, video creation still goes ahead.
        val isAllowed = roomType?.allowCreate ?: true
        if (!isAllowed) {
            // When the server gives no refusal text, a generic error string is shown instead.
            val tips = roomType?.notAllowTips ?: ResourceUtils.getString(R.string.common_toast_something_error)
            ToastUtils.showText(tips)
        }
        return isAllowed
    }

    companion object {

        fun show() {
            (MartianApp.getInstance().topActivity as? FragmentActivity).runIfValid {
                RoomTypeDialog().show(it.supportFragmentManager, "RoomTypeDialog")
            }
        }
    }
}
