/*
 * The view accessors of layout middle_post_audio_view, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.middle_post_audio_view.view

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.R

val View.ivAudioBackGround: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.ivAudioBackGround)!!
val View.postAudioDuration: TextView get() = findViewById<TextView>(R.id.postAudioDuration)!!
