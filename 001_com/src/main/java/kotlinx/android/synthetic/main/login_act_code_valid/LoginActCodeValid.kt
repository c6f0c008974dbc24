/*
 * The view accessors of layout login_act_code_valid, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.login_act_code_valid

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.login.R

val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.etCode: EditText get() = findViewById<EditText>(R.id.etCode)!!
val Activity.viewLine: View get() = findViewById<View>(R.id.viewLine)!!
val Activity.tvResend: TextView get() = findViewById<TextView>(R.id.tvResend)!!
val Activity.lotLoading: LottieAnimationView? get() = findViewById<LottieAnimationView>(R.id.lotLoading)
