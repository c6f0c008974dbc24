/*
 * Continues the uploadFile bridge call once the base64 image is saved: it resolves the saved
 * file's path, has it uploaded through UploadHelper, and posts the outcome back to the page
 * through the BridgeWebView.
 */
package app.h5.bridge;

import android.content.Context;
import android.net.Uri;

import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.middleware.upload.UploadHelper;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import app.net.result.Response2;

import jsbridge.handler.BridgeResponse;

import app.log.Logger;

import org.jetbrains.annotations.NotNull;

public class UploadCallback implements Callback {
    public final NetworkBridgeModule owner;
    public final long startTime;
    public final BridgeWebView view;
    public final IDispatchCallBack callback;

    public UploadCallback(NetworkBridgeModule owner, long startTime, BridgeWebView view, IDispatchCallBack callback) {
        this.owner = owner;
        this.startTime = startTime;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull Context context, @NotNull Response2 response2) {
        // The saved location comes in the response title; a content URI is turned into a file path
        // first.
        String path2 = response2.getTitle();
        if (FileUtil.isContentUri(response2.getTitle())) {
            path2 = FileUtil.getPathFromUri(context, Uri.parse(response2.getTitle()));
        }
        String path = path2;
        Logger.e("consume time = " + (System.currentTimeMillis() - startTime));
        String tags = "H5 report " + path;
        // The path is given twice, with 1 as the third argument. The page gets code 0 on success
        // or -1 otherwise, with the message and URL from the upload.
        UploadHelper.getUploadTokenForH5(path, path, 1, (isSuccess, url, msg, code) -> {
            view.post(() -> callback.onCallBack(new BridgeResponse(isSuccess ? 0 : -1, msg, url)));
        });
    }

    @Override
    public void onFailed(@NotNull Context context, @NotNull Response2 response2) {
        // A failed save replies with -1 and an empty message and data.
        view.post(() -> callback.onCallBack(new BridgeResponse(-1, "", "")));
    }
}
