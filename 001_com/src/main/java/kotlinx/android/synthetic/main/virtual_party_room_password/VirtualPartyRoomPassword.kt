/*
 * The view accessors of layout virtual_party_room_password, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.virtual_party_room_password

import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.cynevel.android.renroro.R
import com.cynevel.android.middleware.view.MediumTextView
import com.cynevel.android.middleware.view.SeparatedEditText

val Fragment.etRoomPwdInput: SeparatedEditText get() = view!!.findViewById<SeparatedEditText>(R.id.etRoomPwdInput)!!
val Fragment.ivRoomPwdClose: ImageView get() = view!!.findViewById<ImageView>(R.id.ivRoomPwdClose)!!
val Fragment.tvRoomPwdEnter: MediumTextView get() = view!!.findViewById<MediumTextView>(R.id.tvRoomPwdEnter)!!
