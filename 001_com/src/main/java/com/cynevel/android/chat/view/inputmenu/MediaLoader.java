/*
 * Loads local image or video file paths from the MediaStore through a CursorLoader and hands them
 * to a Callbacks listener. The constructor picks the content URI, projection and loader id by
 * media type. attach must then supply the activity and callbacks before load, which registers this
 * object with the activity's LoaderManager. When the cursor arrives, rows with a path are
 * collected, files over 100 MB are left out, and the list is delivered; detach clears both
 * references.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import app.rx.consumer.RxUtils;

import app.log.Logger;
import app.chat.input.MediaStoreConstants;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件加载器
 */
public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_TYPE_IMAGE = 0;
    public static final int LOADER_TYPE_VIDEO = 1;

    public static final long EMPTY_ID = 0;

    public FragmentActivity activity;
    public Callbacks callbacks;

    public Uri contentUri;
    public String sortOrder;
    public String[] projection;
    /**
     * A WHERE clause of "1" is true for every row, so the query itself filters nothing.
     */
    public String selection = "1";
    public int loaderId;

    public List<String> mediaPaths = new ArrayList<>();

    /**
     * Ids 1 and 2 keep the image and video loaders apart within one LoaderManager. Any other type
     * leaves loaderId at 0 and the URI, projection and sort order null.
     */
    public MediaLoader(int loaderType) {
        switch (loaderType) {
            case LOADER_TYPE_IMAGE:
                loaderId = 1;
                contentUri = MediaStoreConstants.IMAGE_URI;
                projection = MediaStoreConstants.BUCKET_PROJECTION;
                sortOrder = "datetaken DESC";
                break;

            case LOADER_TYPE_VIDEO:
                loaderId = 2;
                contentUri = MediaStoreConstants.VIDEO_URI;
                projection = MediaStoreConstants.IMAGE_PROJECTION;
                sortOrder = "datetaken DESC";
                break;
        }
    }

    private void checkAttached() {
        if (activity == null) {
            throw new IllegalStateException("The FragmentActivity was not attached!");
        }
    }

    /**
     * Throws IllegalStateException unless attach came first. initLoader reuses an existing loader
     * with the same id instead of creating a new one.
     */
    public void load() {
        checkAttached();
        activity.getSupportLoaderManager().initLoader(loaderId, null, this);
    }

    public void attach(@androidx.annotation.NonNull FragmentActivity activity, @androidx.annotation.NonNull Callbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void detach() {
        this.activity = null;
        this.callbacks = null;
    }

    @Override
    public final void onLoadFinished(@androidx.annotation.NonNull Loader<Cursor> loader, @Nullable Cursor data) {
        RxUtils.emitTrueDefault(aBoolean -> {
            // Nothing is delivered when callbacks are detached or the cursor is null or has no
            // rows, so an empty query never reaches onMediaLoadFinished.
            if ((callbacks != null) && (data != null) && data.moveToFirst()) {
                // A fresh list is built on each load, so a list handed out earlier is not
                // modified.
                mediaPaths = new ArrayList<>();
                while (!data.isAfterLast()) {
                    final String path = data.getString(data.getColumnIndex("_data"));
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        //过滤大于100mb的文件
                        if (file.exists() && file.isFile() && (file.length() > 100 * 1024 * 1024)) {
                            Logger.debug("文件超过限制" + file.length());
                        } else {
                            mediaPaths.add(path);
                            Logger.debug("文件合法");
                        }
                    }
                    data.moveToNext();
                }
                RxUtils.emitTrue(aBoolean1 -> callbacks.onMediaLoadFinished(mediaPaths));
            }
        });
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Logger.debug(
            "onCreateLoader() called with: uri = [" + contentUri + "],\n" +
                " projection = [" + Arrays.toString(projection) + "]\n" +
                " selection = [" + selection + "]\n" +
                " order = [" + sortOrder + "]");
        // Uses the attached activity as context and passes no selection arguments.
        return new CursorLoader(activity, contentUri, projection, selection, null, sortOrder);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Logger.debug("onLoaderReset() called with: loader = [" + loader + "]");
    }

    public interface Callbacks {
        void onMediaLoadFinished(@Nullable List<String> mediaPaths);
    }

    /**
     * Source retention only, so the annotation does not appear in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryOnly {
    }
}
