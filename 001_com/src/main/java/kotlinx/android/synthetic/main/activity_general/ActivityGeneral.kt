/*
 * The view accessors of layout activity_general, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_general

import android.app.Activity
import com.cynevel.android.user.R
import com.cynevel.android.user.view.SettingItemView

val Activity.itemDeleteArchive: SettingItemView get() = findViewById<SettingItemView>(R.id.itemDeleteArchive)!!
val Activity.itemMode: SettingItemView get() = findViewById<SettingItemView>(R.id.itemMode)!!
val Activity.itemLanguage: SettingItemView get() = findViewById<SettingItemView>(R.id.itemLanguage)!!
