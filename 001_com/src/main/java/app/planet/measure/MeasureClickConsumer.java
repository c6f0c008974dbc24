/*
 * An RxJava Consumer that sends each emitted item, with the two containers and two text views
 * fixed at construction, to ProblemPagerAdapter.animateLike. Any exception from that call reaches
 * the stream that invoked accept.
 */
package app.planet.measure;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynevel.android.planet.measure.MeasureActivity;

import io.reactivex.functions.Consumer;

public final class MeasureClickConsumer implements Consumer {
    public final MeasureActivity.ProblemPagerAdapter host;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final TextView titleText;
    public final TextView descText;

    public MeasureClickConsumer(MeasureActivity.ProblemPagerAdapter host, FrameLayout leftContainer,
                                FrameLayout rightContainer, TextView titleText, TextView descText) {
        this.host = host;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.descText = descText;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        host.animateLike(leftContainer, rightContainer, titleText, descText, obj);
    }
}
