/*
 * Callback pair for a centre-snapping list: one reports the centre view, the other reports a
 * visible item view with an int durX.
 */
package cn.talvafen.lib.sensetime.ui.page.launch.helper;

import android.view.View;

public interface LinearCenterSnapItemScrolledListener {
    public void onCenterView(View centerView);

    public void onVisibleItemViewScrolled(View view, int durX);
}
