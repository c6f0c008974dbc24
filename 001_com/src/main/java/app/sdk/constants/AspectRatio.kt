/*
 * Width-to-height ratios as floats; for example threeFourRatio is 0.75 and sixteenNineRatio is
 * about 1.78.
 */
package app.sdk.constants

/**
 * 宽高比
 */

object AspectRatio {
    const val threeFourRatio = 3f / 4f
    const val nineSixteenRatio = 9f / 16f
    const val fourThreeRatio = 4f / 3f
    const val sixteenNineRatio = 16f / 9f
    const val squareRatio = 1f
}
