/*
 * The view accessors of layout activity_help_and_support, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_help_and_support

import android.app.Activity
import com.cynevel.android.middleware.view.FontTextView
import com.cynevel.android.middleware.view.MediumTextView
import com.cynevel.android.user.R
import com.cynevel.android.user.view.SettingItemView

val Activity.itemAboutSoul: SettingItemView get() = findViewById<SettingItemView>(R.id.itemAboutSoul)!!
val Activity.itemAppUpdate: SettingItemView get() = findViewById<SettingItemView>(R.id.itemAppUpdate)!!
val Activity.itemFeedback: SettingItemView get() = findViewById<SettingItemView>(R.id.itemFeedback)!!
val Activity.itemRateSoul: SettingItemView get() = findViewById<SettingItemView>(R.id.itemRateSoul)!!
val Activity.itemShareSoul: SettingItemView get() = findViewById<SettingItemView>(R.id.itemShareSoul)!!
val Activity.tvVersionName: FontTextView get() = findViewById<FontTextView>(R.id.tvVersionName)!!
val Activity.itemCustomerService: SettingItemView get() = findViewById<SettingItemView>(R.id.itemCustomerService)!!
val Activity.tvUse: MediumTextView get() = findViewById<MediumTextView>(R.id.tvUse)!!
val Activity.tvPolicy: MediumTextView get() = findViewById<MediumTextView>(R.id.tvPolicy)!!
