/*
 * The view accessors of layout login_act_splash, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.login_act_splash

import android.app.Activity
import android.widget.FrameLayout
import com.cynevel.android.login.R

val Activity.flRoot: FrameLayout? get() = findViewById<FrameLayout>(R.id.flRoot)
