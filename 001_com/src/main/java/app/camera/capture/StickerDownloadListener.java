/*
 * Follows a sticker bundle download. Progress updates the sticker's percent and toggles the
 * progress overlay in the given item view. On finish it applies the downloaded bundle as an effect
 * on the presenter's recorder, schedules the sticker's tip text and records the sticker as the
 * presenter's current one.
 */
package app.camera.capture;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import cn.talvafen.lib.sensetime.ui.page.launch.IView;

import app.camera.sticker.StickerBundles;
import app.digest.effect.ImageSource;
import app.rx.consumer.RxUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.net.progress.ProgressListener;

public class StickerDownloadListener extends ProgressListener {
    public final VideoRecordPresenter owner;
    public final View view;
    public final StickerParams sticker;

    public StickerDownloadListener(VideoRecordPresenter owner, View view, StickerParams sticker) {
        this.owner = owner;
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public void onProgress(long taskId, long totalBytes, float percent, float reqPerSec) {
        RelativeLayout rlProgress = view.findViewById(R.id.rlProgress);
        ImageView iconDownload = view.findViewById(R.id.iconDownload);
        iconDownload.setVisibility(View.GONE);
        // percent arrives as a fraction and is truncated to a whole number: 0.456 becomes 45, and
        // only at 1.0 does the overlay hide.
        sticker.percent = (int) (percent * 100);
        if (sticker.percent < 100) {
            rlProgress.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Without a recorder nothing is applied and owner.stickerParams is not updated.
        if (owner.recorder == null) {
            return;
        }
        String path = StickerBundles.getBundleFile(sticker.resource).getAbsolutePath();
        // Sticker type 0 passes 1 as the third argument; every other type passes 8.
        ImageSource imageSource = new ImageSource(path, 4, sticker.type == 0 ? 1 : 8);
        owner.recorder.setFUEffect(Collections.singletonList(imageSource), "", null);
        //弹出提示
        if (owner.view != null && !TextUtils.isEmpty(sticker.content)) {
            // The tip appears 1500 ms later, and only when the sticker has content text and the
            // presenter still has a view.
            RxUtils.emitTrueDelayed(s -> {
                ((IView) owner.view).showActiveTip(sticker.content);
            }, 1500, TimeUnit.MILLISECONDS);
        }
        owner.stickerParams = sticker;
    }
}
