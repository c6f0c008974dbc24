/*
 * Builds a multi-page spotlight onboarding overlay and moves through it page by page. Callers
 * first call the addPage methods. Each one inflates its own layout into a fresh FrameLayout, wraps
 * it in a Target with a cut-out shape and appends it to the shared targets list. show then builds
 * one Spotlight from that list, so pages appear in the order they were added. Each page wires its
 * skip control to finishGuide and its body and next views to next, except the last page, where
 * every tap ends the guide; finishGuide also runs when the activity is destroyed.
 */
package com.cynevel.android.square.page.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynevel.android.middleware.exts.click
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.square.R
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import shape.CircleShape
import shape.RoundedRectShape
import app.util.DensityUtils
import app.util.ScreenUtils

class NewGuideHelper {

    /**
     * Grows by one entry per addPage call and is never cleared here, so calling the same addPage
     * twice adds that page twice.
     */
    private val targets = mutableListOf<Target>()


    /**
     * Null until show runs, so next, previous, startGuide and finishGuide's overlay call do
     * nothing before then.
     */
    private var spotlight: Spotlight? = null

    fun show(activity: FragmentActivity) {
        // At least one addPage call must come before show.
        if (targets.isEmpty()) {
            throw IllegalStateException("引导view的列表targets不能为空")
        }
        spotlight = Spotlight.Builder(activity)
            .setTargets(targets)
            .setBackgroundColorRes(R.color.color_60_000000)
            .setDuration(200L)
            .setAnimation(DecelerateInterpolator(2f))
            .build()

        // Each show call registers another observer. Destroying the activity runs finishGuide,
        // which also writes the preference flag even if the user never finished or skipped the
        // guide.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    finishGuide()
                }
            }
        })
    }

    /**
     * 第一页引导
     */
    fun addPage01(context: Context, layoutInflater: LayoutInflater) {
        val contentLayout = FrameLayout(context)
        val contentView01 =
            layoutInflater.inflate(R.layout.square_layout_guide_01, contentLayout).apply {
                // A radius of zero gives no visible cut-out, so this first page is a plain
                // full-screen overlay.
                val target = Target.Builder()
                    .setShape(CircleShape((0).toFloat()))
                    .setOverlay(this)
                    .build()
                targets.add(target)

                findViewById<View>(R.id.tv_skip_guide01_square).click {
                    finishGuide()
                }

                findViewById<View>(R.id.cl_guide_01)!!.setOnClickListener {
                    next()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    next()
                }
            }
    }

    /**
     * 第二页引导
     */
    fun addPage02(context: Context, layoutInflater: LayoutInflater, anchor: View, show:Boolean =true) {
        val contentLayout = FrameLayout(context)
        val contentView02 =
            layoutInflater.inflate(R.layout.square_layout_guide_02, contentLayout).apply {
                val target = Target.Builder()
                    .setAnchor(anchor)
                    .setShape(CircleShape(DensityUtils.dpToPx(25f).toFloat()))
                    .setOverlay(this)
                    .build()
                targets.add(target)
                // With show false, the hand animation is shifted 50dp to the right of its laid-out
                // position.
                if (!show){
                    findViewById<View>(R.id.lottie_handclick_guide_02_square)!!.translationX =
                        DensityUtils.dpToPx(50f).toFloat()
                }

                findViewById<View>(R.id.tv_skip_guide02_square).click {
                    finishGuide()
                }

                findViewById<View>(R.id.cl_guide_02)!!.setOnClickListener {
                    next()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    next()
                }
            }
    }

    /**
     * 第三页引导
     */
    fun addPage03(context: Context, layoutInflater: LayoutInflater, anchor: View) {
        val contentLayout = FrameLayout(context)
        val contentView03 =
            layoutInflater.inflate(R.layout.square_layout_guide_03, contentLayout).apply {
                val target = Target.Builder()
                    .setAnchor(anchor)
                    .setShape(CircleShape(DensityUtils.dpToPx(25f).toFloat()))
                    .setOverlay(this)
                    .build()
                targets.add(target)

                findViewById<View>(R.id.tv_skip_guide03_square).click {
                    finishGuide()
                }

                findViewById<View>(R.id.cl_guide_03)!!.setOnClickListener {
                    next()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    next()
                }
            }
    }

    /**
     * 第四页引导
     */
    fun addPage04(context: Context, layoutInflater: LayoutInflater, anchor: View) {
        val contentLayout = FrameLayout(context)
        val contentView04 =
            layoutInflater.inflate(R.layout.square_layout_guide_04, contentLayout).apply {

                // The highlight is centred horizontally, and its vertical position is a fraction
                // of the screen height instead of coming from the anchor view.
                val x = ScreenUtils.getScreenWidth() / 2f

                val y = ScreenUtils.getScreenHeight().let {
                    when {
                        // Worked values are 2000 px giving 610, 2200 giving 660 and 2400 giving
                        // 672. Heights below 1900, and 2101 to 2109, reach the else branch, so
                        // 2105 gives about 610.45.
                        it in 1900..2100 -> it * 0.305f
                        it in 2110..2390 -> it * 0.30f
                        it > 2390 -> it * 0.28f
                        else -> {
                            it * 0.29f
                        }
                    }
                }


                // The rounded rectangle is sized from the screen width less 24dp, so it spans
                // nearly the full width, and it uses the 50dp and 10dp values for its other
                // dimensions.
                val target = Target.Builder()
                    .setAnchor(x, y)
                    .setShape(
                        RoundedRectShape(
                            DensityUtils.dpToPx(50f).toFloat(),
                            ScreenUtils.getScreenWidth().toFloat() - DensityUtils.dpToPx(24f),
                            DensityUtils.dpToPx(10f).toFloat()
                        )
                    )
                    .setOverlay(this)
                    .build()
                targets.add(target)

                findViewById<View>(R.id.tv_skip_guide04_square).click {
                    finishGuide()
                }

                findViewById<View>(R.id.cl_guide_04)!!.setOnClickListener {
                    next()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    next()
                }
            }
    }

    /**
     * 第五页引导
     */
    fun addPage05(context: Context, layoutInflater: LayoutInflater, anchor: View) {
        val contentLayout = FrameLayout(context)
        val contentView05 =
            layoutInflater.inflate(R.layout.square_layout_guide_05, contentLayout).apply {

                // Height-dependent offset; the result is not applied to the layout
                val screenHeight = ScreenUtils.getScreenHeight()
                if (screenHeight !in 1900..2100 && screenHeight !in 2110..2390 && screenHeight <= 2390) {
                    DensityUtils.dpToPx(50f)
                }

                val target = Target.Builder()
                    .setAnchor(anchor)
                    .setShape(CircleShape(DensityUtils.dpToPx(32f).toFloat()))
                    .setOverlay(this)
                    .build()
                targets.add(target)

                findViewById<View>(R.id.tv_skip_guide05_square).click {
                    finishGuide()
                }

                findViewById<View>(R.id.cl_guide_05)!!.setOnClickListener {
                    next()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    next()
                }
            }
    }

    /**
     * 第六页引导
     */
    fun addPage06(context: Context, layoutInflater: LayoutInflater, anchor: View) {
        val contentLayout = FrameLayout(context)
        val contentView05 =
            layoutInflater.inflate(R.layout.square_layout_guide_06, contentLayout).apply {

                val target = Target.Builder()
                    .setAnchor(anchor)
                    .setShape(CircleShape(DensityUtils.dpToPx(32f).toFloat()))
                    .setOverlay(this)
                    .build()
                targets.add(target)

                val lottie_handclick_guide_06_square =
                    findViewById<View>(R.id.lottie_handclick_guide_06_square)

                // This uses the same above-2390 threshold as the smallest height band in
                // addPage04: on those screens the hand animation is raised 35dp.
                if (ScreenUtils.getScreenHeight() > 2390) {
                    lottie_handclick_guide_06_square!!.translationY = -DensityUtils.dpToPx(35f).toFloat()
                }


                findViewById<View>(R.id.tv_skip_guide06_square).click {
                    finishGuide()
                }

                findViewById<View>(R.id.cl_guide_06)!!.setOnClickListener {
                    next()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    next()
                }

            }
    }

    /**
     * 第七页引导
     */
    fun addPage07(context: Context, layoutInflater: LayoutInflater) {
        val contentLayout = FrameLayout(context)
        val contentView07 =
            layoutInflater.inflate(R.layout.square_layout_guide_07, contentLayout).apply {
                // As on the first page, a zero radius leaves no cut-out.
                val target = Target.Builder()
                    .setShape(CircleShape(0f))
                    .setOverlay(this)
                    .build()
                targets.add(target)

                findViewById<View>(R.id.tv_skip_guide07_square).click {
                    finishGuide()
                }

                // On this last page, the body and next views end the guide instead of advancing,
                // so next is never called from here.
                findViewById<View>(R.id.cl_guide_07)!!.setOnClickListener {
                    finishGuide()
                }

                findViewById<View>(R.id.v_guide_next)!!.setOnClickListener {
                    finishGuide()
                }
            }
    }

    /**
     * [快捷操作，结束引导]
     */
    fun finishGuide() {
        spotlight?.i()
        // Every way of ending the guide writes 1 under this key: skip, the last page, or activity
        // destruction.
        UserSpUtils.putInt("sp_switch_to_square", 1)
    }

    /**
     * Returns null without doing anything when show has not been called.
     */
    fun next() = spotlight?.k()

    fun previous() = spotlight?.l()

    /**
     * Has an effect only after show has built the spotlight.
     */
    fun startGuide() = spotlight?.o()

}
