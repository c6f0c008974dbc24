/*
 * The view accessors of layout planet_act_voice_match, as the retired synthetic plug-in made them.
 */
package kotlinx.android.synthetic.main.planet_act_voice_match

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cynevel.android.planet.R
import com.cynevel.android.planet.view.SlideBottomLayout
import com.cynevel.android.planet.view.ultra.UltraViewPager

val Activity.breakingIce: TextView get() = findViewById<TextView>(R.id.breakingIce)!!
val Activity.statusTv: TextView get() = findViewById<TextView>(R.id.statusTv)!!
val Activity.emojiLayout: SlideBottomLayout get() = findViewById<SlideBottomLayout>(R.id.emojiLayout)!!
val Activity.soulCoin: TextView get() = findViewById<TextView>(R.id.soulCoin)!!
val Activity.mute: View get() = findViewById<View>(R.id.mute)!!
val Activity.speaker: View get() = findViewById<View>(R.id.speaker)!!
val Activity.hangUp: View get() = findViewById<View>(R.id.hangUp)!!
val Activity.report: View get() = findViewById<View>(R.id.report)!!
val Activity.textRule: View get() = findViewById<View>(R.id.textRule)!!
val Activity.close: View get() = findViewById<View>(R.id.close)!!
val Activity.dice: View get() = findViewById<View>(R.id.dice)!!
val Activity.finger: View get() = findViewById<View>(R.id.finger)!!
val Activity.emoji: View get() = findViewById<View>(R.id.emoji)!!
val Activity.publicIdentity: View get() = findViewById<View>(R.id.publicIdentity)!!
val Activity.addTime: View get() = findViewById<View>(R.id.addTime)!!
val Activity.payLayout: View get() = findViewById<View>(R.id.payLayout)!!
val Activity.avatarOther: ImageView get() = findViewById<ImageView>(R.id.avatarOther)!!
val Activity.avatarSelf: ImageView get() = findViewById<ImageView>(R.id.avatarSelf)!!
val Activity.selfAnonymous: View get() = findViewById<View>(R.id.selfAnonymous)!!
val Activity.anonymousOther: View get() = findViewById<View>(R.id.anonymousOther)!!
val Activity.signOther: TextView get() = findViewById<TextView>(R.id.signOther)!!
val Activity.iconFollow: TextView get() = findViewById<TextView>(R.id.iconFollow)!!
val Activity.calling: TextView get() = findViewById<TextView>(R.id.calling)!!
val Activity.bigEmoji: View get() = findViewById<View>(R.id.bigEmoji)!!
val Activity.tips: TextView get() = findViewById<TextView>(R.id.tips)!!
val Activity.gameLayout: View get() = findViewById<View>(R.id.gameLayout)!!
val Activity.addTimeLayout: View get() = findViewById<View>(R.id.addTimeLayout)!!
val Activity.ivTip: View get() = findViewById<View>(R.id.ivTip)!!
val Activity.emojiPager: UltraViewPager get() = findViewById<UltraViewPager>(R.id.emojiPager)!!
val Activity.canBuyTimes: TextView get() = findViewById<TextView>(R.id.canBuyTimes)!!
val Activity.consumeTime: TextView get() = findViewById<TextView>(R.id.consumeTime)!!
val Activity.price: TextView get() = findViewById<TextView>(R.id.price)!!
