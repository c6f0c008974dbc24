/*
 * Receives the outcome of an image download started by MediaBridgeModule and answers the web page.
 * On success it replies with code 0 and a saved message, then shows a success toast when the
 * view's context is a BaseActivity.
 */
package app.h5.bridge;

import com.cynevel.android.h5.R;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.utils.download.ImageDownloader;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.util.ResourceUtils;

import jsbridge.handler.BridgeResponse;

public class ImageSaveCallback implements ImageDownloader.PathDownloadCallback {
    public final MediaBridgeModule owner;
    public final IDispatchCallBack callback;
    public final BridgeWebView view;


    public ImageSaveCallback(MediaBridgeModule owner, IDispatchCallBack callback, BridgeWebView view) {
        this.owner = owner;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadSuccess(String localUrl) {
        callback.onCallBack(new BridgeResponse(0, "保存成功~", ""));
        if (view.getContext() instanceof BaseActivity) {
            ((BaseActivity) view.getContext()).showSoulToast(BaseActivity.ToastType.success(), ResourceUtils.getString(R.string.common_download_success));
        }
    }

    @Override
    public void onDownloadFailure() {

    }
}
