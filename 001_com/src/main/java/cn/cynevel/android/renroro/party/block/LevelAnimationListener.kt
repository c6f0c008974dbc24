/*
 * Hides a level overlay holder when its animation is cancelled, and at animation end only for
 * other users' changes, so the own holder stays until tapped or paused.
 */
package cn.cynevel.android.renroro.party.block

import android.animation.Animator

import android.animation.AnimatorListenerAdapter

/**
 * 动画取消时隐藏自定义的holder；非自己的等级变化在动画结束时也隐藏
 */
internal class LevelAnimationListener(private val isSelf: Boolean, private val holder: UpgradeLevelBlock.ViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!isSelf) {
            holder.hideRoot()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        holder.hideRoot()
    }
}
