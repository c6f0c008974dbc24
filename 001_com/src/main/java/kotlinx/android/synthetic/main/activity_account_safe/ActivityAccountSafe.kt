/*
 * The view accessors of layout activity_account_safe, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_account_safe

import android.app.Activity
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.user.R
import com.cynevel.android.user.view.SettingItemView

val Activity.btnLogout: FontTextView get() = findViewById<FontTextView>(R.id.btnLogout)!!
val Activity.itemAccount: SettingItemView get() = findViewById<SettingItemView>(R.id.itemAccount)!!
val Activity.itemEmail: SettingItemView get() = findViewById<SettingItemView>(R.id.itemEmail)!!
val Activity.itemPhoneNumber: SettingItemView get() = findViewById<SettingItemView>(R.id.itemPhoneNumber)!!
val Activity.itemPwd: SettingItemView get() = findViewById<SettingItemView>(R.id.itemPwd)!!
