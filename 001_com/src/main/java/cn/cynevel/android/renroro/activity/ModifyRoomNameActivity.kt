/*
 * Lets the user rename the current party room and send the new name to the server. A text watcher
 * keeps the save button enabled only while the field has text, and it shows how many of 50
 * characters are left. Save builds a RoomUpdateInfo from the field text and the current room id,
 * then calls PartyRoomService. On success the text is stored in the shared roomName, the screen
 * closes and a confirmation toast appears. On error the server message is shown instead.
 */
package cn.cynevel.android.renroro.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import app.party.room.RoomConfig
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.singleClick
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.util.ResourceUtils
import app.net.util.ToastUtils
import renroro.repository.RenroRoRepository

class ModifyRoomNameActivity : BaseKotlinActivity() {
    companion object {
        /**
         * Companion fields belong to the class, not to one screen, so they hold their values
         * across instances for the life of the process; roomName is written only after a
         * successful save.
         */
        var roomTitle: String = ""
        var roomName: String = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.acitvity_virtual_party_modify_room_name
    }

    override fun initView() {
        var mEtName = findViewById<EditText>(R.id.et_modify_name)
        mEtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // An empty field disables save, so a blank topic is never sent.
                    findViewById<TextView>(R.id.tv_save_modify_name)
                        .isEnabled = s.isNotEmpty()
                    // The counter shows 50 minus the current length, for example 12 characters
                    // shows 38.
                    val limitNumber = 50
                    findViewById<TextView>(R.id.tv_count)
                        .text = (limitNumber - s.length).toString()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        )
        findViewById<TextView>(R.id.tv_save_modify_name).singleClick {
            val info = RoomUpdateInfo()
            info.topic = mEtName.getText().toString()
            // The room id is read when save is clicked, not when the screen opens.
            info.roomId = RoomConfig.roomId
            RenroRoRepository.updateRoomInfo(info, object : SimpleHttpCallback<Any>() {
                override fun onError(errorCode: Int, msg: String?) {
                    ToastUtils.showText(msg)
                }
                override fun onNext(t: Any?) {
                    // The field is read again here, so a change typed while the request was
                    // running is what gets stored.
                    roomName =
                        findViewById<EditText>(R.id.et_modify_name).text.toString()
                    finish()
                    ToastUtils.showFormattedText(
                        ResourceUtils.getString(
                            R.string.virtual_party_settings_edit_room_name_submit_succeed_toast
                        ), true, 0
                    )
                }
            })
        }
        findViewById<ImageView>(R.id.iv_close_modify_name).singleClick { finish() }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called after super.onCreate so the screen slides in from the bottom while the
        // previous screen does not animate.
        overridePendingTransition(
            R.anim.anim_translate_from_bottom,
            R.anim.anim_none
        )
    }
}
