/*
 * The view accessors of layout virtual_party_room_input_bar, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.virtual_party_room_input_bar.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.cynevel.android.renroro.R
import com.cynevel.android.middleware.view.PasteEditText

val View.etInputText: PasteEditText get() = findViewById<PasteEditText>(R.id.etInputText)!!
val View.ivInputEmoji: ImageView get() = findViewById<ImageView>(R.id.ivInputEmoji)!!
val View.ivInputSend: TextView get() = findViewById<TextView>(R.id.ivInputSend)!!
