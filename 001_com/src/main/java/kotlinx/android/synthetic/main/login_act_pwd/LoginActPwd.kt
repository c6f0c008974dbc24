/*
 * The view accessors of layout login_act_pwd, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.login_act_pwd

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import com.cynevel.android.login.R

val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.etPwd: EditText get() = findViewById<EditText>(R.id.etPwd)!!
val Activity.next: ImageView get() = findViewById<ImageView>(R.id.next)!!
