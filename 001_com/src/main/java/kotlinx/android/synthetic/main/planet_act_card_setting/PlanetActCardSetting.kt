/*
 * The view accessors of layout planet_act_card_setting, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.planet_act_card_setting

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.planet.R

val Activity.rcCardList: RecyclerView get() = findViewById<RecyclerView>(R.id.rcCardList)!!
val Activity.settingConfirm: TextView get() = findViewById<TextView>(R.id.settingConfirm)!!
