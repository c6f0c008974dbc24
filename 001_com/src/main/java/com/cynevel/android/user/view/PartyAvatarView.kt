/*
 * Shows a user avatar with a party-owner Lottie overlay and a room-owner label, and keeps both
 * hidden until playAnimation reveals them. Child views are looked up once through findCachedView
 * and then reused. resetViews puts everything back to the hidden, unanimated state, both at
 * construction and on detach.
 */
package com.cynevel.android.user.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.skin.widget.SkinLottieView
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.user.R
import android.animation.AnimatorListenerAdapter

class PartyAvatarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Maps view ids to children already found; only non-null lookups are stored.
   */
  private var viewCache = mutableMapOf<Int, View>()

  init {
    LayoutInflater.from(context).inflate(R.layout.user_view_party_avatar, this, true)
    // Starts hidden so the overlay and label appear only after playAnimation.
    resetViews()
  }

  fun resetViews() {
    (findCachedView(R.id.ivUserAvatar) as SoulAvatarView?)?.clearAnimation()
    findCachedView(R.id.lotPartyOwner)?.run {
      with(this as SkinLottieView) {
        cancelAnimation()
        visibility = View.GONE
      }
    }
    findCachedView(R.id.clRoomOwner)?.run {
      this.visibility = View.GONE
    }
  }

  fun playAnimation() {
    // Clears any running avatar animation before starting a new one, so each trigger restarts it
    // instead of layering another on top.
    val startAvatarAnimation = {
      findCachedView(R.id.ivUserAvatar)?.run {
        with(this as SoulAvatarView) {
          clearAnimation()
          startAnimation(
          AnimationUtils.loadAnimation(context, R.anim.user_anim_home_party_owner)
          )
        }
      }
      Unit
    }
    (findCachedView(R.id.lotPartyOwner) as SkinLottieView?)?.run {
      cancelAnimation()
      visibility = View.VISIBLE
      // The avatar animation runs on the overlay animator's start and again on each repeat, which
      // keeps the two in step.
      addAnimatorListener(AnimatorCallback{
        startAvatarAnimation.invoke()
      })
      playAnimation()
    }

    (findCachedView(R.id.clRoomOwner) as ConstraintLayout?)?.run {
      this.visibility = View.VISIBLE
    }
  }


  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    resetViews()
  }

  fun setAvatarImage(url: String?, tag: String?) {
    AvatarLoader.loadAvatar(url, tag, findCachedView(R.id.ivUserAvatar) as SoulAvatarView?)
  }

  fun setBlackImage(resId: Int) {
    (findCachedView(R.id.ivUserAvatar) as SoulAvatarView).setImageResource(resId)
  }

  fun findCachedView(viewId: Int): View? {
    return viewCache.getOrPut(viewId) {
      // When the view is absent, the elvis return exits findCachedView with null before getOrPut
      // stores anything, so a later call searches again.
      findViewById<View>(viewId)?.also {
        viewCache[viewId] = it
      } ?: return null
    }
  }

  /**
   * Runs the same callback on the start and on every repeat of an animator.
   */
  private class AnimatorCallback(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
      callback.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {
      callback.invoke()
    }

  }
}
