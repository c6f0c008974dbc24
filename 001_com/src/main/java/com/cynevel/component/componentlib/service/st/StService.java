/*
 * Declares the calls another component reaches through this IService: opening an edit page for a
 * video path with output paths, turning a Bitmap into a mosaic at a given level, and camera
 * launches keyed by request code, login flag or selection limits.
 */
package com.cynevel.component.componentlib.service.st;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cynevel.component.componentlib.service.IService;

public interface StService extends IService {

    /**
     * 动态编辑页
     * @param path 视频
     * @param video 视频保存
     * @param cover 封面保存
     */
    void launchEditActivityForResult(Activity activity, int requestCode, String path, String video, String cover);

    /**
     * 马赛克算法
     */
    Bitmap getMosaicBitmap(Bitmap bitmap, int level);

    /**
     * 启动相机
     */
    void startLaunchActivity(Activity activity, int requestCode, int from);

    /**
     * 动态相机启动
     */
    void startLaunchActivity(Activity activity, boolean needLogin);

    void startLaunchActivityForResult(Activity activity, String pageContext, int maxVideoDuration, int selectMin, int selectMax);

    /**
     * Returns the Intent for the caller to start, unlike the launch methods above, and takes no
     * selectMax.
     */
    Intent getLaunchActivityIntent(Activity activity, String pageContext, int maxVideoDuration, int selectMin);
}
