/*
 * The view accessors of layout activity_custom_region, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_custom_region

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.user.R

val Activity.commonTitle: CommonTitleView get() = findViewById<CommonTitleView>(R.id.commonTitle)!!
val Activity.fcvRegion: FragmentContainerView get() = findViewById<FragmentContainerView>(R.id.fcvRegion)!!
val Activity.tvSaveChange: TextView get() = findViewById<TextView>(R.id.tvSaveChange)!!
