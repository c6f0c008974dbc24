/*
 * Builds a step-by-step spotlight guide over an activity from inflated guide layouts and records
 * in user preferences that the guide was finished. Each addPageNN call inflates one layout, wraps
 * it in a Target and appends it to targets, so the call order is the page order. start must come
 * after the pages are added, because it hands the whole list to a Spotlight builder and ties the
 * guide to the activity lifecycle. Each page's buttons route back to next or finish, and those act
 * on the spotlight kept by start.
 */
package com.cynevel.android.planet.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.planet.R
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import shape.CircleShape
import shape.RoundRectShape
import app.util.DensityUtils
import app.util.ScreenUtils

/**
 * 星球引导蒙层类
 */
class PlanetGuideHelper {
    /**
     * Pages in the order the addPageNN methods were called; start passes this same list to the
     * builder, so it must be filled before start.
     */
    @JvmField
    val targets: MutableList<Target> = mutableListOf()
    /**
     * Stays null until start runs, so next, previous, dismiss and finish do nothing to the overlay
     * before then.
     */
    @JvmField
    var spotlight: Spotlight? = null


    /**
     * First page: a zero-radius circle, so the guide layout covers the screen with no highlighted
     * hole. Skip ends the whole guide and the next button moves on one page.
     */
    fun addPage01(context: Context, layoutInflater: LayoutInflater) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_01, customLayout)
        val target = Target.Builder()
            .h(CircleShape(0f)) // 聚光灯形状
            .g(guideLayout).build() // 引导layout
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide01_planet).singleClick {
            finish()
        }
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            next()
        }
    }

    /**
     * The circle is centred on anchor, with radius half the screen width minus 32 dp. On a 1080 px
     * wide screen where 32 dp converts to 96 px, the radius is 540 − 96 = 444 px.
     */
    fun addPage02(context: Context, layoutInflater: LayoutInflater, anchor: View) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_02, customLayout)
        val target = Target.Builder()
            .d(anchor) // 定位anchor中心
            .h(CircleShape(ScreenUtils.getScreenWidth() / 2f - DensityUtils.dpToPx(32f)))
            .g(guideLayout).build()
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide02_planet).singleClick {
            finish()
        }
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            next()
        }
    }

    /**
     * Highlights a 105 × 90 dp rounded rectangle with 8 dp corners, centred 65 dp from the left
     * and 105 dp below offsetYView.y. That y is read once here, so offsetYView should already be
     * laid out when this is called.
     */
    fun addPage03(context: Context, layoutInflater: LayoutInflater, offsetYView: View) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_03, customLayout)
        val target = Target.Builder()
            .setAnchor(DensityUtils.dpToPx(65f), offsetYView.y + DensityUtils.dpToPx(105f)) //指定高亮区的中心点
            .h(RoundRectShape(DensityUtils.dpToPx(105f), DensityUtils.dpToPx(90f), DensityUtils.dpToPx(8f)))
            .g(guideLayout).build()
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide03_planet).singleClick {
            finish()
        }
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            next()
        }
    }

    /**
     * Same rectangle and y rule as page 03, with the centre moved to 166 dp from the left.
     */
    fun addPage04(context: Context, layoutInflater: LayoutInflater, offsetYView: View) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_04, customLayout)
        val target = Target.Builder()
            .setAnchor(DensityUtils.dpToPx(166f), offsetYView.y + DensityUtils.dpToPx(105f)) //指定高亮区的中心点
            .h(RoundRectShape(DensityUtils.dpToPx(105f), DensityUtils.dpToPx(90f), DensityUtils.dpToPx(8f)))
            .g(guideLayout).build()
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide04_planet).singleClick {
            finish()
        }
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            next()
        }
    }

    /**
     * Same rectangle and y rule as page 03, with the centre moved to 262 dp from the left.
     */
    fun addPage05(context: Context, layoutInflater: LayoutInflater, offsetYView: View) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_05, customLayout)
        val target = Target.Builder()
            .setAnchor(DensityUtils.dpToPx(262f), offsetYView.y + DensityUtils.dpToPx(105f)) //指定高亮区的中心点
            .h(RoundRectShape(DensityUtils.dpToPx(105f), DensityUtils.dpToPx(90f), DensityUtils.dpToPx(8f)))
            .g(guideLayout).build()
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide05_planet).singleClick {
            finish()
        }
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            next()
        }
    }

    /**
     * Same rectangle and y rule as page 03, with the centre moved to 366 dp from the left, the
     * rightmost of the four.
     */
    fun addPage06(context: Context, layoutInflater: LayoutInflater, offsetYView: View) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_06, customLayout)
        val target = Target.Builder()
            .setAnchor(DensityUtils.dpToPx(366f), offsetYView.y + DensityUtils.dpToPx(105f)) //指定高亮区的中心点
            .h(RoundRectShape(DensityUtils.dpToPx(105f), DensityUtils.dpToPx(90f), DensityUtils.dpToPx(8f)))
            .g(guideLayout).build()
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide06_planet).singleClick {
            finish()
        }
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            next()
        }
    }

    fun addPage07(
        context: Context,
        layoutInflater: LayoutInflater
    ) {
        val customLayout = FrameLayout(context)
        val guideLayout = layoutInflater.inflate(R.layout.planet_layout_guide_07, customLayout)
        val target = Target.Builder()
            .h(CircleShape(0f)) // 聚光灯形状
            .g(guideLayout).build() // 引导layout
        targets.add(target)
        guideLayout.findViewById<View>(R.id.tv_skip_guide07_planet).singleClick {
            finish()
        }
        // On the last page the next button also calls finish, so it closes the overlay and stores
        // the completion flag.
        guideLayout.findViewById<View>(R.id.v_next_guide).setOnClickListener {
            finish()
        }
    }

    /**
     * Builds the overlay with a 200 ms decelerating animation over the collected targets and keeps
     * it in spotlight.
     */
    fun start(activity: FragmentActivity) {
        // Throws IllegalStateException when no page was added, before any builder is created.
        check(targets.isNotEmpty()) { "引导view的列表targets不能为空" }
        spotlight = Spotlight.Builder(activity) // activity
            .setTargets(targets) // high light 目标列表
            .d(R.color.color_60_000000) // 背景颜色
            .setDuration(200L) // 动画时长
            .setAnimation(DecelerateInterpolator(2f)) // 动画插值器
            .build()
        // 退出activity 有可能spotlight还没消失，加一个生命周期的监听，如果退出 finish一下.
        activity.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                // Runs on the event whose target state is DESTROYED, so leaving the activity also
                // closes the guide and stores the flag.
                finish()
            }
        })
    }

    /**
     * Used by every skip button, the last page and activity destruction.
     */
    fun finish() {
        spotlight?.i()
        // Written on every call, even when spotlight is still null, so the guide counts as done
        // however it ended.
        UserSpUtils.putInt("sp_guide_to_planet", 1)
    }

    /**
     * Each of these returns null without acting when start has not run.
     */
    fun next() = spotlight?.k()
    fun previous() = spotlight?.l()
    fun dismiss() = spotlight?.o()

}
