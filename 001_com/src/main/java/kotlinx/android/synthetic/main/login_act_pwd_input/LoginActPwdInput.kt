/*
 * The view accessors of layout login_act_pwd_input, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.login_act_pwd_input

import android.app.Activity
import android.widget.ImageView
import com.cynevel.android.login.R
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.view.CommonSendButton
import com.cynevel.android.middleware.view.CommonTitleView

val Activity.commonTitle: CommonTitleView get() = findViewById<CommonTitleView>(R.id.commonTitle)!!
val Activity.etPwdLogin: LtrEditText get() = findViewById<LtrEditText>(R.id.etPwdLogin)!!
val Activity.ivPwdClear: ImageView get() = findViewById<ImageView>(R.id.ivPwdClear)!!
val Activity.btnPwdSend: CommonSendButton get() = findViewById<CommonSendButton>(R.id.btnPwdSend)!!
