/*
 * Runs on every page change: transformPage first resets rotation, scale, pivots and translation,
 * then lets the subclass apply its own transform, so each subclass starts from the same neutral
 * page.
 */
package app.planet.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2页面切换动画的基类，先重置页面属性，再应用子类的变换
 */
abstract class BasePageTransformer : ViewPager2.PageTransformer {
    /**
     * 是否支持渐变，默认支持
     */
    private fun isFadeEnabled(): Boolean {
        return true
    }

    /**
     * 是否保留ViewPager自身的水平滑动，默认不保留
     */
    open fun isHorizontalSlide(): Boolean {
        return false
    }

    /**
     * XY坐标轴重置默认值
     */
    private fun applyDefaults(page: View, position: Float) {
        val viewWith = page.width.toFloat()
        page.rotationX = 0f
        page.rotationY = 0f
        page.rotation = 0f
        page.scaleX = 1.0f
        page.scaleY = 1.0f
        page.pivotX = 0f
        page.pivotY = 0f
        page.translationY = 0f
        // Without horizontal slide the page is shifted back by its own offset, so width 1080 at
        // position 0.5 gives -540 and the page stays in place.
        page.translationX = if (isHorizontalSlide()) 0f else -viewWith * position
        if (isFadeEnabled()) {
            // Only pages strictly between -1 and 1 stay visible.
            page.alpha = if (position > -1f && position < 1f) 1f else 0f
        } else {
            page.alpha = 1f
        }
    }

    abstract fun applyTransform(page: View?, position: Float)
    private fun applyExtra(page: View, position: Float) {}

    override fun transformPage(page: View, position: Float) {
        applyDefaults(page, position)
        applyTransform(page, position)
        applyExtra(page, position)
    }
}
