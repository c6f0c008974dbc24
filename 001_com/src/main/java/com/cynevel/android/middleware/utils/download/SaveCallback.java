package com.cynevel.android.middleware.utils.download;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.net.result.Response2;
import app.util.ResourceUtils;

import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.middleware.R;

import okhttp3.ResponseBody;

/**
 * The result of a GIF that ImageDownloader.downloadToCamera saves as it is: with isToast, where it went or that it failed.
 */
public class SaveCallback implements Callback {
    public final retrofit2.Callback<ResponseBody> owner;
    public final boolean isToast;

    public SaveCallback(retrofit2.Callback<ResponseBody> owner, boolean isToast) {
        this.owner = owner;
        this.isToast = isToast;
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
        if (isToast) {
            String title = response2.getTitle();
            ImageDownloader.showToastOnUi(ResourceUtils.getString(R.string.common_save_to) + (FileUtil.isContentUri(title) ? FileUtil.getPathFromUri(context, Uri.parse(title)) : title));
        }
    }

    @Override
    public void onFailed(@NonNull Context context, @NonNull Response2 response2) {
        if (isToast) {
            ImageDownloader.showToastOnUi(ResourceUtils.getString(R.string.common_save_fail));
        }
    }
}
