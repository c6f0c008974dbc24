/*
 * Declares the callbacks that a camera capture view implements on top of ILoadingView, so that a
 * presenter can push state into it: flash mode, aspect proportion and sticker changes, recording
 * start, stop and elapsed time, finished photo, video and GIF results, tips, permission prompts
 * and preview setup. Its only method that returns a value is getActivity(), which hands back the
 * hosting Activity.
 */
package cn.talvafen.lib.sensetime.ui.page.launch;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.talvafen.lib.basic.mvp.ILoadingView;
import com.cynevel.android.publish.bean.PhotoResult;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import com.cynevel.android.publish.bean.VideoResult;
import cn.talvafen.lib.sensetime.ui.base.OnAnimationEnd;

public interface IView extends ILoadingView {


    void onSwitchBlurBitmapGet(Bitmap blurBitmap);

    void updateFlashState(int mode, boolean animation);

    void startRecord();

    void stopRecord(boolean pass);

    void onRecordTime(long curTime);

    void takePhotoFinish(PhotoResult photoResult);

    void takeVideoFinish(VideoResult result);

    void takeGifFinish(PhotoResult result);

    void setVideoTime(String time);

    void enableFlash(boolean enable);

    void requestPermissionView(String permission);

    void showActiveTip(String text);

    void showStyleTip(String text);

    void switchProportion(int proportion, boolean animation);

    void switchClockonProportion(int proportion, boolean animation);

    void switchSticker(int index, StickerParams params);

    void pendingTransition(OnAnimationEnd animationEnd);

    void onFirstFrameDraw();

    Activity getActivity();

    void resumePreview();

    void initPreview();

    void requestCameraPermission();
}
