/*
 * The view accessors of layout virtual_party_input_board_emoji, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.virtual_party_input_board_emoji.view

import android.view.View
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.view.CtrScrollViewPager

val View.vpEmojiShow: CtrScrollViewPager get() = findViewById<CtrScrollViewPager>(R.id.vpEmojiShow)!!
