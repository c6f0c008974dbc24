package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The feed's list player: the standard player with its sound off on demand, a mark shown for a lone
 * video, the clip's length before playback, and a listener told when playback starts and ends.
 * A tap on its picture or surface goes to the click listener set on the player, when it has one.
 */
public class JZVideoPlayerSimple extends JZVideoPlayerStandard {

    public interface VideoListener {
        void onStart();

        void onCompletion();

        void onAutoCompletion();
    }

    public View singleModeView;
    public TextView durationText;
    private boolean mute;
    private boolean loadGone = true;
    private VideoListener videoListener;

    public JZVideoPlayerSimple(Context context) {
        super(context);
    }

    public JZVideoPlayerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_simple;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        singleModeView = findViewById(R.id.single_mode);
        durationText = findViewById(R.id.duration);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** false keeps the loading circle while the video prepares; by default it stays hidden. */
    public void setIsloadGone(boolean loadGone) {
        this.loadGone = loadGone;
    }

    public void setShowStartBtn(boolean show) {
        startButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the clip's length, in seconds, as m:ss until playback starts. */
    public void setDuration(int seconds) {
        durationText.setText(JZUtils.stringForTime(seconds * 1000L));
        durationText.setVisibility(View.VISIBLE);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onClick(View v) {
        if (hasOnClickListeners() && (v.getId() == R.id.thumb || v.getId() == R.id.surface_container)) {
            performClick();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (mute) {
            JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        if (loadGone) {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        durationText.setVisibility(View.GONE);
        if (videoListener != null) {
            videoListener.onStart();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (videoListener != null) {
            videoListener.onCompletion();
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (videoListener != null) {
            videoListener.onAutoCompletion();
        }
    }
}
