/*
 * The view accessors of layout business_act_gift_histroy, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.business_act_gift_histroy

import android.app.Activity
import android.widget.ImageView
import cn.talvafen.android.lib.common.view.NoScrollViewPager
import com.cynevel.android.business.R
import com.google.android.material.tabs.TabLayout

val Activity.measureViewPager: NoScrollViewPager get() = findViewById<NoScrollViewPager>(R.id.measureViewPager)!!
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.toolbar_share: ImageView get() = findViewById<ImageView>(R.id.toolbar_share)!!
val Activity.h5_title_back: ImageView get() = findViewById<ImageView>(R.id.h5_title_back)!!
