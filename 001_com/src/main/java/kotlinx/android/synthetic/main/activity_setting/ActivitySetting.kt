/*
 * The view accessors of layout activity_setting, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import com.cynevel.android.user.R
import com.cynevel.android.user.view.SettingItemView

val Activity.itemAccountSafe: SettingItemView get() = findViewById<SettingItemView>(R.id.itemAccountSafe)!!
val Activity.itemAdditional: SettingItemView get() = findViewById<SettingItemView>(R.id.itemAdditional)!!
val Activity.itemHelp: SettingItemView get() = findViewById<SettingItemView>(R.id.itemHelp)!!
val Activity.itemNotifications: SettingItemView get() = findViewById<SettingItemView>(R.id.itemNotifications)!!
val Activity.itemPersonalInfo: SettingItemView get() = findViewById<SettingItemView>(R.id.itemPersonalInfo)!!
val Activity.itemPortraits: SettingItemView get() = findViewById<SettingItemView>(R.id.itemPortraits)!!
val Activity.itemPrivacy: SettingItemView get() = findViewById<SettingItemView>(R.id.itemPrivacy)!!
val Activity.itemSoulBill: SettingItemView get() = findViewById<SettingItemView>(R.id.itemSoulBill)!!
