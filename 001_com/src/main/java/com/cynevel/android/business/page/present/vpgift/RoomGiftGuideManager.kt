/*
 * Shows a three-step gift guide overlay at most once, using a shared-preferences flag as the gate.
 * `show` inflates the guide layout into the container, sizes the gift highlight, wires the step
 * buttons and displays step 1. Each button moves to the next step, and the last one hides the
 * container. Every step that is displayed logs an analytics event tagged gift1, gift2 or gift3.
 */
package com.cynevel.android.business.page.present.vpgift

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynevel.android.business.R
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.GuideButton
import app.analytics.EventTracker
import app.util.ScreenUtils
import app.util.PreferenceUtils

/**
 * The guide layout is inflated into this container, so every `findViewById` call here searches
 * only that inflated guide.
 */
class RoomGiftGuideManager(private val flContainer: ViewGroup) {
    companion object {
        private const val STEP_1 = 1
        private const val STEP_2 = 2
        private const val STEP_3 = 3
    }

    fun showIfNotGuided() {
        val hadGuidedBefore = PreferenceUtils.getBooleanByKey("sp_business_party_gift_guided")
        // After the first display the flag is true, so later calls return here and the layout is
        // never inflated a second time.
        if (hadGuidedBefore) return
        show()
    }

    private fun show() {
        flContainer.visibility = View.VISIBLE
        // Passing the container as root attaches the inflated views to it; `adjustGuideWidth`,
        // `initEvents` and `showStep` depend on those views existing, so this must run first.
        View.inflate(flContainer.context, R.layout.businiess_room_gift_guide, flContainer)

        adjustGuideWidth()
        initEvents()
        showStep(STEP_1)

        // The flag is saved once the guide appears, not when it is finished, so a guide abandoned
        // partway is still never shown again.
        PreferenceUtils.putBoolean("sp_business_party_gift_guided", true)
    }

    private fun initEvents() {
        flContainer.findViewById<GuideButton>(R.id.btnGuideStep1).singleClick {
            showStep(STEP_2)
        }

        flContainer.findViewById<GuideButton>(R.id.btnGuideStep2).singleClick {
            showStep(STEP_3)
        }

        flContainer.findViewById<GuideButton>(R.id.btnGuideStep3).singleClick {
            // Hiding the container ends the guide, but the inflated views stay inside it.
            flContainer.visibility = View.GONE
        }
    }

    private fun adjustGuideWidth() {
        flContainer.findViewById<ConstraintLayout>(R.id.clGuideGift)!!.isSelected = true
        val params = flContainer.findViewById<ConstraintLayout>(R.id.clGuideGift)!!.layoutParams
        // The gift highlight takes a quarter of the screen width, for example 1080 / 4 = 270 px,
        // using integer division.
        params.width = ScreenUtils.getScreenWidth() / 4
        flContainer.findViewById<ConstraintLayout>(R.id.clGuideGift)!!.layoutParams = params
    }

    /**
     * Exactly one of the three step views is visible at any time.
     */
    private fun showStep(step: Int) {
        when (step) {
            STEP_1 -> {
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep1)!!.visibility = View.VISIBLE
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep2)!!.visibility = View.GONE
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep3)!!.visibility = View.GONE

                EventTracker.trackEventPairs("RenroRo_GuidePopup", "guide_steps" to "gift1")
            }
            STEP_2 -> {
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep1)!!.visibility = View.GONE
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep2)!!.visibility = View.VISIBLE
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep3)!!.visibility = View.GONE

                EventTracker.trackEventPairs("RenroRo_GuidePopup", "guide_steps" to "gift2")
            }
            STEP_3 -> {
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep1)!!.visibility = View.GONE
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep2)!!.visibility = View.GONE
                flContainer.findViewById<ConstraintLayout>(R.id.clGuideStep3)!!.visibility = View.VISIBLE

                EventTracker.trackEventPairs("RenroRo_GuidePopup", "guide_steps" to "gift3")
            }
            else -> {
                // Any step other than 1 to 3 restarts the guide at step 1.
                showStep(STEP_1)
            }
        }
    }
}
