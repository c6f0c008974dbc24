package com.cynevel.android.middleware.demand.business;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays a gift's movie file once, over the screen, and says when it has ended. The movie is played as it is
 * stored; its colours are not keyed against a transparent background.
 */
public class AlphaMovieView extends VideoView {

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public AlphaMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoByFile(String path) {
        setVideoPath(path);
        start();
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        setOnCompletionListener(player -> listener.onVideoEnded());
    }

    public void stop() {
        stopPlayback();
    }

    public void release() {
        stopPlayback();
        setOnCompletionListener(null);
    }
}
