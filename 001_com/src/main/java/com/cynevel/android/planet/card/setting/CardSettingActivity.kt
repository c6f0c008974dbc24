/*
 * Shows the planet cards passed in as a PlanetConfig extra and hands that config back when the
 * screen closes. init builds the horizontal card list and then reads the extra. mapPlanetConfig
 * fills the adapter and places a bouncing tip over the first type 2 card that has tip text, and
 * the tip layer scrolls in step with the list. Finishing saves the cards as JSON in preferences
 * and returns the config with RESULT_OK.
 */
package com.cynevel.android.planet.card.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.planet.R
import com.cynevel.android.planet.bean.PlanetCard
import com.cynevel.android.planet.bean.PlanetConfig
import com.cynevel.android.planet.card.adapter.PlanetCardAdapter
import app.planet.cardsetting.CardSettingModel
import app.planet.cardsetting.CardSettingPresenter
import app.annotation2.StatusBarStyle
import app.camera.dictionary.JsonUtils
import app.util.DensityUtils
import app.util.PreferenceUtils
import app.util.ScreenUtils
import app.log.Logger
import kotlinx.android.synthetic.main.planet_act_card_setting.*

@StatusBarStyle(show = false)
class CardSettingActivity : BaseActivity<CardSettingPresenter>(), ICardSettingView {

    companion object {
        /**
         * Launches for a result; because finish always sets RESULT_OK, the caller gets the config
         * back under the same "config" key.
         */
        fun start(activity: Activity, planetConfig: PlanetConfig, requestCode: Int) {
            ActivityUtils.startActivityForResultWithBuilder(activity, CardSettingActivity::class.java, requestCode, object : ActivityUtils.IBuilder{
                override fun with(intent: Intent) {
                    intent.putExtra("config", planetConfig)
                }
            })
        }
    }

    private lateinit var config: PlanetConfig

    private lateinit var adapter: PlanetCardAdapter

    // Returns half the rendered width of content at the tips text size, plus 5 dp, so
    // mapPlanetConfig can subtract it and centre the tip over its card.
    private fun getTextLength(content: String): Int {
        val textPaint = Paint()
        textPaint.textSize = viewFinder.getView<TextView>(R.id.tips).textSize
        return textPaint.measureText(content).toInt() / 2 + DensityUtils.dpToPx(5f)
    }

    override fun createPresenter(): CardSettingPresenter {
        return CardSettingPresenter(this, CardSettingModel())
    }

    private fun initLocalCard() {
        config = intent.getSerializableExtra("config") as PlanetConfig

        mapPlanetConfig(config.cards)
    }

    // Saves the cards before returning them, so both the caller and a later launch see the same
    // list; the zero transition after super.finish turns off the exit animation.
    override fun finish() {
        PreferenceUtils.putStringByResId(R.string.sp_local_planet_card, JsonUtils.toJsonList(config.cards))
        val intent = Intent()
        intent.putExtra("config", config)
        setResult(Activity.RESULT_OK, intent)
        super.finish()

        this.overridePendingTransition(0, 0)
    }

    override fun init(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)

        setContentView(R.layout.planet_act_card_setting)

        rcCardList.layoutManager = LinearLayoutManager(this@CardSettingActivity, RecyclerView.HORIZONTAL, false)
        adapter = PlanetCardAdapter(this@CardSettingActivity, true)
        adapter.setRecyclerView(rcCardList)
        rcCardList.adapter = adapter

        rcCardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.e("scroller x = $dx")

                // Shifts the tip layer by the same horizontal delta the list scrolled, which keeps
                // the tip above its card; mapPlanetConfig resets this offset with scrollTo(0, 0).
                viewFinder.getView<View>(R.id.tipsLayout).scrollBy(dx, 0)
            }
        })

        settingConfirm.setOnClickListener {
            finish()
        }

        // Runs after the adapter is assigned, because mapPlanetConfig calls setItems on the
        // lateinit adapter.
        initLocalCard()
    }

    override fun bindEvent() {
    }

    // Cards before a match hide the tip layout, and break stops at the first match, so a non-empty
    // list with no match leaves the layout hidden.
    override fun mapPlanetConfig(cards: List<PlanetCard>) {
        adapter.setItems(cards)

        // Show the tip of the first card of type 2 that has one
        for (card in cards) {
            if (card.type == 2 && !TextUtils.isEmpty(card.tips)) {
                viewFinder.getView<View>(R.id.tipsLayout).scrollTo(0, 0)
                viewFinder.getView<View>(R.id.tipsLayout).visibility = View.VISIBLE

                viewFinder.setText(R.id.tips, card.tips)

                var leftIndent = 0

                // Offset of the first card: centered when up to four cards, else a fixed margin
                if (cards.size <= 4) {
                    // Treats each card as an 84 dp slot: with 3 cards on a 1080 px screen at
                    // density 3, the row is 756 px and leftIndent is 162.
                    leftIndent = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx((42f + 42f) * cards.size)) / 2
                } else {
                    leftIndent = DensityUtils.dpToPx(32f)
                }

                (viewFinder.getView<View>(R.id.tips).layoutParams as FrameLayout.LayoutParams).let {
                    // Adds half a slot (42 dp) plus 84 dp per earlier card to reach the card's
                    // centre, then moves left by getTextLength; for index 1 in the example above
                    // that centre is 162 + 378 = 540 px.
                    it.leftMargin = leftIndent + DensityUtils.dpToPx(42f + (42f + 42f) * cards.indexOf(card)) - getTextLength(card.tips)
                }

                // Moves the tip 10 px up and back every 500 ms without end; clearAnimation first
                // drops any animation left from an earlier call.
                var translate = TranslateAnimation(0f, 0f, 0f, -10f)
                translate.repeatCount = -1
                translate.repeatMode = Animation.REVERSE
                translate.duration = 500

                viewFinder.getView<View>(R.id.tips).clearAnimation()
                viewFinder.getView<View>(R.id.tips).startAnimation(translate)

                break
            } else {
                viewFinder.getView<View>(R.id.tipsLayout).visibility = View.GONE
            }
        }
    }
}
