/*
 * The view accessors of layout planet_act_measure_result, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.planet_act_measure_result

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cynevel.android.planet.R

val Activity.root: View get() = findViewById<View>(R.id.root)!!
val Activity.dropView: View get() = findViewById<View>(R.id.dropView)!!
val Activity.avatar: ImageView get() = findViewById<ImageView>(R.id.avatar)!!
val Activity.planetFrom: TextView get() = findViewById<TextView>(R.id.planetFrom)!!
val Activity.subTitle: TextView get() = findViewById<TextView>(R.id.subTitle)!!
val Activity.planetDesc: TextView get() = findViewById<TextView>(R.id.planetDesc)!!
val Activity.motionDesc: TextView get() = findViewById<TextView>(R.id.motionDesc)!!
val Activity.des1: TextView get() = findViewById<TextView>(R.id.des1)!!
val Activity.des2: TextView get() = findViewById<TextView>(R.id.des2)!!
val Activity.des3: TextView get() = findViewById<TextView>(R.id.des3)!!
val Activity.des4: TextView get() = findViewById<TextView>(R.id.des4)!!
val Activity.goTest: View get() = findViewById<View>(R.id.goTest)!!
val Activity.goGradeTest: TextView get() = findViewById<TextView>(R.id.goGradeTest)!!
val Activity.flNewContainer: View get() = findViewById<View>(R.id.flNewContainer)!!
val Activity.goPlanet: View get() = findViewById<View>(R.id.goPlanet)!!
val Activity.invite: View get() = findViewById<View>(R.id.invite)!!
val Activity.llOldContainer: View get() = findViewById<View>(R.id.llOldContainer)!!
val Activity.oldInvite: View get() = findViewById<View>(R.id.oldInvite)!!
val Activity.oldGoPlanet: View get() = findViewById<View>(R.id.oldGoPlanet)!!
