/*
 * Flips pages about their shared edge: position -0.5 turns the page -45 degrees around its right
 * edge, while ViewPager2 still slides it.
 */
package app.planet.transform

import android.view.View

/**
 * 以页面边缘为轴绕Y轴翻转的切换效果
 */
class RotatePageTransformer : BasePageTransformer() {
    override fun applyTransform(page: View?, position: Float) {
        if (page != null) {
            page.pivotX = if (position < 0) (page.width).toFloat() else 0f
            page.pivotY = page.height.toFloat() * 0.5f
            page.rotationY = position * 90f
        }
    }

    override fun isHorizontalSlide() = true
}
