package com.cynevel.slmediasdkandroid.shortVideo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import cn.talvafen.lib.basic.utils.FileUtil;

public class UriUtils {

    /**
     * A null uri returns null. File and scheme-less uris return their path, content uris go to
     * FileUtil.getPathFromUri, and any other scheme returns null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }

        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            data = FileUtil.getPathFromUri(context, uri);
        }
        return data;
    }
}
