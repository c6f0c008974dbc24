package app.base.lib.camera.sticker;

import com.cynevel.android.planet.view.ShortSlideListener;

/**
 * A slide-up panel listener that does nothing by default; panels override only what they need.
 */
public abstract class SimpleSlideListener implements ShortSlideListener {
    @Override
    public void onFold() {
    }

    @Override
    public void onExtend() {
    }

    @Override
    public void onShortSlide(float slideDistanceY) {
    }
}
