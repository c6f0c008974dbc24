/*
 * The view accessors of layout activity_bind_phone_num, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_bind_phone_num

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.view.CommonSendButton
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.user.R

val Activity.btnLoginSend: CommonSendButton get() = findViewById<CommonSendButton>(R.id.btnLoginSend)!!
val Activity.commonTitle: CommonTitleView get() = findViewById<CommonTitleView>(R.id.commonTitle)!!
val Activity.etLoginPhone: LtrEditText get() = findViewById<LtrEditText>(R.id.etLoginPhone)!!
val Activity.imgBindPhoneBg: ImageView get() = findViewById<ImageView>(R.id.imgBindPhoneBg)!!
val Activity.tvBindSubtitle: TextView get() = findViewById<TextView>(R.id.tvBindSubtitle)!!
val Activity.tvLoginArea: TextView get() = findViewById<TextView>(R.id.tvLoginArea)!!
val Activity.tvLoginRegion: TextView get() = findViewById<TextView>(R.id.tvLoginRegion)!!
val Activity.viewLoginArea: View get() = findViewById<View>(R.id.viewLoginArea)!!
