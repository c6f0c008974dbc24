/*
 * Hosts the party input menu's emoji board: a non-swipeable pager with one CustomEmojiView page, a
 * tab image kept selected while page 0 shows and returning to it when tapped, and a delete button
 * using the shared EmojiDeleteClickListener.
 */
package cn.cynevel.android.renroro.party.widget.inputmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.view.CtrScrollViewPager
import cn.talvafen.android.lib.common.view.SimplePagerAdapter
import com.cynevel.android.middleware.exts.singleClick
import kotlinx.android.synthetic.main.virtual_party_input_board_emoji.view.*

class BoardEmoji @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflation must come first, since initView and initEvent look up children of the inflated
    // layout.
    init {
        LayoutInflater.from(context).inflate(R.layout.virtual_party_input_board_emoji, this, true)
        initView()
        initEvent()
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.ivEmojiCustom)!!.singleClick {
            vpEmojiShow.currentItem = INITIAL_PAGE
        }
        findViewById<ImageView>(R.id.ivEmojiDelete)!!.setOnClickListener(EmojiDeleteClickListener)
    }

    private fun initView() {
        // Swiping is turned off, so the page only changes through code such as the tab click.
        findViewById<CtrScrollViewPager>(R.id.vpEmojiShow)!!.setEnableScroll(false)
        findViewById<CtrScrollViewPager>(R.id.vpEmojiShow)!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val imgTabs: ImageView = findViewById(R.id.ivEmojiCustom)!!
                imgTabs.isSelected = position == 0
            }
        })
        vpEmojiShow.adapter = SimplePagerAdapter(listOf(CustomEmojiView(context)))
        vpEmojiShow.currentItem = INITIAL_PAGE
        val imgTabs: ImageView = findViewById(R.id.ivEmojiCustom)!!
        // Set directly because the pager is already at page 0, so the listener above is not relied
        // on to mark the tab.
        imgTabs.isSelected = true
    }

    companion object BoardEmojiCompanion {
        const val INITIAL_PAGE = 0
    }
}
