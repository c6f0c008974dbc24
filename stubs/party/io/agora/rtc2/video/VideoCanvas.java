/*
 * Stand-in for the RTC SDK's video canvas: the view a remote user's video is drawn in.
 */
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
