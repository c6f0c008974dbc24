package com.cynevel.android.planet.view;

/**
 * What SlideBottomLayout tells its host: the panel folded, extended, or was slid only a little
 * (distance in pixels), in which case the host decides.
 */
public interface ShortSlideListener {
    void onFold();

    void onExtend();

    void onShortSlide(float slideDistanceY);
}
