/*
 * The view accessors of layout view_setting_item_switch, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.view_setting_item_switch.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.user.R

val View.clContainer: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clContainer)!!
val View.ivSwitch: ImageView get() = findViewById<ImageView>(R.id.ivSwitch)!!
val View.tvSubTitle: TextView get() = findViewById<TextView>(R.id.tvSubTitle)!!
val View.tvTitle: FontTextView get() = findViewById<FontTextView>(R.id.tvTitle)!!
