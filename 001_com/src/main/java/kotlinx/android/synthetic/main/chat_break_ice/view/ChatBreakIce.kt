/*
 * The view accessors of layout chat_break_ice, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.chat_break_ice.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.chat.R

val View.rvRandomContent: RecyclerView get() = findViewById<RecyclerView>(R.id.rvRandomContent)!!
val View.clSubject: View get() = findViewById<View>(R.id.clSubject)!!
val View.clEntrance: View get() = findViewById<View>(R.id.clEntrance)!!
val View.tvSendWave: TextView get() = findViewById<TextView>(R.id.tvSendWave)!!
val View.ivSendWave: ImageView get() = findViewById<ImageView>(R.id.ivSendWave)!!
val View.ivRandomClose: ImageView get() = findViewById<ImageView>(R.id.ivRandomClose)!!
