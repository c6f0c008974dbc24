/*
 * Queues gift effect dialogs for the attached room activity so that they play one at a time.
 * `attachRoomActivity` stores the activity and creates a fresh serial executor, and
 * `detachRoomActivity` clears both. `offerGiftEffect` picks a dialog from the gift's first
 * category, wraps it in a Runnable and hands it to the executor. Each dialog calls `scheduleNext`
 * when it is dismissed, which lets the next queued effect start. `showRoomGiftDialog` opens the
 * gift picker on the same activity's fragment manager.
 */
package com.cynevel.android.business.page.present.vpgift

import android.annotation.SuppressLint
import androidx.annotation.MainThread
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.business.page.present.vpgift.dialog.RoomWreathDialog
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.business.IRoomGift
import com.cynevel.android.entity.business.VPGiftSource
import app.core.exec.SerialExecutor
import gift.effect.dialog.MovieEffectDialog

@SuppressLint("StaticFieldLeak")
internal object RoomGiftHelper : IRoomGift {
    /**
     * This is set by `attachRoomActivity` and cleared by `detachRoomActivity`, and every dialog
     * here is shown on its `supportFragmentManager`.
     */
    private var roomActivity: MartianActivity? = null

    private var executor: SerialExecutor? = null

    override fun attachRoomActivity(activity: MartianActivity) {
        // Each attach creates a new executor, so effects queued for an earlier activity are not
        // carried over.
        executor = SerialExecutor(false)
        roomActivity = activity
    }

    override fun detachRoomActivity() {
        executor = null
        roomActivity = null
    }

    @MainThread
    override fun offerGiftEffect(giftEffect: GiftEffect) {
        // Before attach or after detach, offered effects are dropped instead of queued.
        if (roomActivity == null || executor == null) {
            return
        }

        // Validity is checked when the Runnable runs, not when it is queued, because a queued
        // effect may start only after earlier dialogs are dismissed.
        val activityValid: () -> Boolean = {
            roomActivity?.let {
                !it.isFinishing && !it.isDestroyed
            } ?: false
        }
        // Each gift category has its own effect dialog; effects are queued and run one after another
        val action: Runnable? = when (giftEffect.firstCategory) {
            581 -> Runnable {
                showEffectDialog(activityValid, giftEffect)
            }
            920 -> Runnable {
                showDialogEffect(activityValid, giftEffect)
            }
            800 -> Runnable {
                showWreathDialog(activityValid, giftEffect)
            }
            else -> if (giftEffect.isJoinAnimation) {
                Runnable {
                    showAlternateDialog(activityValid, giftEffect)
                }
            }else{
                null
            }
        }

        action?.let {
            executor?.execute(it)
        }
    }

    /**
     * This does nothing when no activity is attached, and all arguments are passed unchanged to
     * `RenroRoGiftDialog.show`.
     */
    override fun showRoomGiftDialog(freighter: Long, selectedUserId: String, from: Int, vpGiftSource: VPGiftSource) {
        roomActivity?.let {
            RenroRoGiftDialog.show(
                it.supportFragmentManager,
                freighter,
                selectedUserId,
                from,
                vpGiftSource
            )
        }
    }

    private fun showEffectDialog(activityValid: () -> Boolean, giftEffect: GiftEffect) {
        // If the activity is finishing or destroyed, the method returns without showing a dialog.
        if (!activityValid()) return
        roomActivity?.let {
            MovieEffectDialog.show(giftEffect, null, it.supportFragmentManager)
                .setDismissListener {
                    // let the queue run the next effect
                    executor?.drain()
                }
        }
    }

    private fun showAlternateDialog(activityValid: () -> Boolean, giftEffect: GiftEffect) {
        if (!activityValid()) return
        roomActivity?.let {
            MovieEffectDialog.show(giftEffect, null, it.supportFragmentManager)
                .setDismissListener {
                    // This dismiss hook is the only thing that advances the queue after this
                    // dialog.
                    executor?.drain()
                }
        }
    }

    private fun showDialogEffect(activityValid: () -> Boolean, giftEffect: GiftEffect) {
        if (!activityValid()) return
        roomActivity?.let {
            MovieEffectDialog.show(giftEffect, null, it.supportFragmentManager)
                .setDismissListener {
                    executor?.drain()
                }
        }
    }

    //花环
    private fun showWreathDialog(activityValid: () -> Boolean, giftEffect: GiftEffect) {
        // The same validity check and dismiss-driven advance are used as in the other effect
        // dialogs.
        if (!activityValid()) return
        roomActivity?.let {
            RoomWreathDialog.newInstance(giftEffect, it.supportFragmentManager).setDismissListener {
                executor?.drain()
            }
        }
    }
}
