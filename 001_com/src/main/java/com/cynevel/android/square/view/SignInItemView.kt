/*
 * Inflates one sign-in item into this FrameLayout and restyles it for one of three sign-in states.
 * setSignState picks the background, the flag label, the signed marker, the enabled flag and the
 * coin text color from the state. It then loads the image and sets the coin text the same way for
 * every state. Every view lookup uses a safe call, so a missing id is skipped rather than thrown.
 */
package com.cynevel.android.square.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.dictionary.ImageLoadUtils
import app.util.ResourceUtils
import com.cynevel.android.square.R
import square.signin.state.SignInDismissed
import square.signin.state.SignInIdle
import square.signin.state.SignInNormal
import square.signin.state.SignInState
import skin.support.content.res.SkinCompatResources

class SignInItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.square_item_sign_in, this, true)
    }

    /**
     * The when covers only the three listed state types; any other SignInState changes no styling
     * but still gets the image and coin updates below.
     */
    fun setSignState(state: SignInState, imgUrl: String, coins: String, needShow: Boolean) {
        when (state) {
            is SignInNormal -> {
                // normal
                findViewById<ConstraintLayout>(R.id.clSignItem)?.setBackgroundResource(R.drawable.sqaure_item_sign_in_normal_bg)
                findViewById<TextView>(R.id.tvFlag)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFlag)?.setBackgroundResource(R.drawable.sqaure_item_sign_in_flag_normal_bg)
                // The label shows the index plus one: index 0 is formatted into
                // square_sign_in_date as 1.
                findViewById<TextView>(R.id.tvFlag)?.text = ResourceUtils.getFormattedString(R.string.square_sign_in_date, state.getIndexValue()+1)
                findViewById<ImageView>(R.id.ivFlagSigned)?.visibility = View.GONE
                // Normal items are disabled; only the SignInDismissed branch enables the view.
                isEnabled = false
                // Coin color comes from skin-aware resources, so it follows the active skin.
                findViewById<TextView>(R.id.tvCoins)?.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_02))
            }
            is SignInDismissed -> {
                // Dismissed items use the "today" background, flag and label text, and stay
                // enabled.
                findViewById<ConstraintLayout>(R.id.clSignItem)?.setBackgroundResource(R.drawable.sqaure_item_sign_in_today_bg)
                findViewById<TextView>(R.id.tvFlag)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFlag)?.setBackgroundResource(R.drawable.sqaure_item_sign_in_flag_today_bg)
                findViewById<TextView>(R.id.tvFlag)?.text = ResourceUtils.getString(R.string.square_sign_in_today)
                findViewById<ImageView>(R.id.ivFlagSigned)?.visibility = View.GONE
                isEnabled = true
                findViewById<TextView>(R.id.tvCoins)?.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_02))
            }
            is SignInIdle -> {
                // Idle items hide the flag, show the signed marker and are disabled.
                findViewById<ConstraintLayout>(R.id.clSignItem)?.setBackgroundResource(R.drawable.sqaure_item_sign_in_signed_bg)
                findViewById<TextView>(R.id.tvFlag)?.visibility = View.GONE
                findViewById<ImageView>(R.id.ivFlagSigned)?.visibility = View.VISIBLE
                isEnabled = false
                // White comes from the platform color rather than the skin resources, unlike the
                // other two states.
                findViewById<TextView>(R.id.tvCoins)?.setTextColor(ResourceUtils.getColor(android.R.color.white))
            }
        }
        // The image loads from imgUrl in every state.
        findViewById<ImageView>(R.id.ivImg)?.let {
            ImageLoadUtils.loadImage(context, imgUrl, it)
        }
        findViewById<TextView>(R.id.tvCoins)?.text = coins
        // The coin text is set even when needShow hides it.
        findViewById<TextView>(R.id.tvCoins)?.visibility = if (needShow) View.VISIBLE else View.GONE
    }
}
