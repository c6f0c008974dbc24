/*
 * The view accessors of layout planet_exposure_view, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.planet_exposure_view.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cynevel.android.planet.R

val View.pbExposure: ProgressBar get() = findViewById<ProgressBar>(R.id.pbExposure)!!
val View.tvExposure: TextView get() = findViewById<TextView>(R.id.tvExposure)!!
