/*
 * Stateless StService implementation that forwards each call to a static helper. LaunchActivity
 * covers the capture screen, whether entered from publish, from chat, with a take type, or as a
 * plain Intent. EditActivity opens the image editor for a result, and MosaicUtil pixelates a
 * bitmap.
 */
package cn.talvafen.lib.sensetime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.dorvevio.photoedit.mosaic.MosaicUtil;
import cn.talvafen.lib.sensetime.ui.page.edt_image.EditActivity;
import cn.talvafen.lib.sensetime.ui.page.launch.LaunchActivity;

import com.cynevel.component.componentlib.service.st.StService;

public class StServiceImp implements StService {

    @Override
    public Intent getLaunchActivityIntent(Activity context, String fromPage, int type, int maxPicCount) {
        return LaunchActivity.createIntent(context, fromPage, type, maxPicCount);
    }

    @Override
    public Bitmap getMosaicBitmap(Bitmap bitmap, int size) {
        // The size argument goes unchanged to MosaicUtil.createMosaic.
        return MosaicUtil.createMosaic(bitmap, size);
    }

    @Override
    public void launchEditActivityForResult(Activity context, int reresult_edit_info, String transcoingPath, String publicType, String from) {
        // The request code is passed through unchanged, so the caller's onActivityResult must
        // check that same value.
        EditActivity.startEditActivityForResult(context, reresult_edit_info, transcoingPath, publicType, from);
    }

    @Override
    public void startLaunchActivity(Activity activity, int num, int type) {
        LaunchActivity.startFromPublish(activity, num, type);
    }

    @Override
    public void startLaunchActivityForResult(Activity activity, String tag, int num, int type, int reresultEditMusic) {
        // The tag, counts and request code are forwarded unchanged to
        // LaunchActivity.startWithTakeType.
        LaunchActivity.startWithTakeType(activity, tag, num, type, reresultEditMusic);
    }

    @Override
    public void startLaunchActivity(Activity activity, boolean enterChat) {
        // This overload differs from the publish one only by its boolean parameter, which
        // LaunchActivity.startFromChat receives.
        LaunchActivity.startFromChat(activity, enterChat);
    }
}
