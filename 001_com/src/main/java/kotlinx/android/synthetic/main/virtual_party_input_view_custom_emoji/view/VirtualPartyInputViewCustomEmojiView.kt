/*
 * The view accessors of layout virtual_party_input_view_custom_emoji, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.virtual_party_input_view_custom_emoji.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.cynevel.android.renroro.R

val View.llLockView: LinearLayout get() = findViewById<LinearLayout>(R.id.llLockView)!!
val View.llReload: LinearLayout get() = findViewById<LinearLayout>(R.id.llReload)!!
val View.rvCustomEmoji: RecyclerView get() = findViewById<RecyclerView>(R.id.rvCustomEmoji)!!
