package app.base.lib.camera.sticker;

import android.widget.SeekBar;

/**
 * A seek bar listener that does nothing by default; callers override only what they need.
 */
public abstract class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
