/*
 * The view accessors of layout virtual_party_item_room_visitor, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.virtual_party_item_room_visitor.view

import android.view.View
import android.widget.TextView
import cn.cynevel.android.renroro.R
import com.cynevel.android.middleware.view.SoulAvatarView

val View.ivVisitorAvatar: SoulAvatarView get() = findViewById<SoulAvatarView>(R.id.ivVisitorAvatar)!!
val View.tvVisitorSignature: TextView get() = findViewById<TextView>(R.id.tvVisitorSignature)!!
