/*
 * The view accessors of layout activity_base_setting, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.activity_base_setting

import android.app.Activity
import android.widget.LinearLayout
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.user.R

val Activity.settingTitle: CommonTitleView get() = findViewById<CommonTitleView>(R.id.settingTitle)!!
val Activity.llSettingContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.llSettingContainer)!!
