/*
 * The view accessors of layout actvity_virtual_party_rank, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.actvity_virtual_party_rank

import android.app.Activity
import android.widget.ImageView
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.view.NoScrollViewPager
import com.google.android.material.tabs.TabLayout

val Activity.h5_title_back: ImageView get() = findViewById<ImageView>(R.id.h5_title_back)!!
val Activity.measureViewPager: NoScrollViewPager get() = findViewById<NoScrollViewPager>(R.id.measureViewPager)!!
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.toolbar_share: ImageView get() = findViewById<ImageView>(R.id.toolbar_share)!!
