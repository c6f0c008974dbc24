/*
 * The view accessors of layout business_dialog_gift_wreath_effect, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.business_dialog_gift_wreath_effect

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cynevel.android.business.R
import com.cynevel.android.middleware.skin.widget.SkinLottieView
import com.cynevel.android.middleware.view.SoulAvatarView

val Fragment.avatar: SoulAvatarView get() = view!!.findViewById<SoulAvatarView>(R.id.avatar)!!
val Fragment.deadline: TextView get() = view!!.findViewById<TextView>(R.id.deadline)!!
val Fragment.lotEffect: SkinLottieView get() = view!!.findViewById<SkinLottieView>(R.id.lotEffect)!!
val Fragment.sender: TextView get() = view!!.findViewById<TextView>(R.id.sender)!!
val Fragment.wreathName: TextView get() = view!!.findViewById<TextView>(R.id.wreathName)!!
