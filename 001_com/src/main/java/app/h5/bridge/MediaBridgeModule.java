/*
 * Handles the "saveImageToPhotosAlbum" action of the "media" bridge module by downloading the
 * given URL through ImageDownloader, with an ImageSaveCallback answering the page.
 */
package app.h5.bridge;

import android.text.TextUtils;

import com.cynevel.android.middleware.utils.download.ImageDownloader;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import jsbridge.handler.BridgeAction;
import jsbridge.handler.BridgeModule;
import jsbridge.handler.BridgeTarget;

import java.io.IOException;
import java.util.Map;

/**
 * H5桥方法实现类
 */
@BridgeModule(name = "media")
public class MediaBridgeModule extends BridgeTarget {

    @BridgeAction(alias = "saveImageToPhotosAlbum")
    public void saveImageToAlbum(final BridgeWebView view, final Map<String, Object> params, final IDispatchCallBack callback) throws IOException {
        view.post(() -> {
            // The check runs on the UI thread after posting; a missing or empty url starts no
            // download and sends no reply.
            if (params.containsKey("url") && !TextUtils.isEmpty((String) params.get("url"))) {
                ImageDownloader.downloadWithCallback((String) params.get("url"), false, new ImageSaveCallback(MediaBridgeModule.this, callback, view));
            }
        });
    }
}
