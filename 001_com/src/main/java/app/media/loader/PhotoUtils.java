/*
 * Reads images and videos from Android's MediaStore and groups them into PhotoFolder entries keyed
 * by each file's parent directory path, plus a "Camera" entry that receives every item.
 * loadImageFolders builds the image map and, when asked, hands it to addVideoFolders, which adds
 * videos into the same map and re-sorts each list by date, largest first. loadVideos instead
 * returns one flat sorted video list, while decodeImageSize and isLongVideo each answer a question
 * about a single item.
 */
package app.media.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoFolder;
import com.cynevel.android.mediagallery.bean.VideoEntity;
import com.cynevel.android.middleware.bean.MediaType;

import app.sdk.setup.CrashlyticsHelper;

import app.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtils {

    /**
     * The "Camera" entry is seeded before the query so every later get("Camera") finds it; it
     * cannot clash with a real folder because getAbsolutePath keys start with a slash. The caller
     * gets whatever was gathered before any failure, since the catch only logs.
     */
    public static Map<String, PhotoFolder> loadImageFolders(Context context, boolean needVideo) {
        Map<String, PhotoFolder> directoriesMap = new HashMap<>();
        PhotoFolder allFolder = new PhotoFolder();
        allFolder.setName("Camera");
        allFolder.setDirPath("Camera");
        allFolder.setPhotoList(new ArrayList<>());
        directoriesMap.put("Camera", allFolder);
        String[] projection = new String[]{"_id", "bucket_display_name", "_data", "datetaken", "date_modified", "orientation", "_data", "_size"};
        // Rows arrive newest-taken first, and every folder list keeps that order unless
        // addVideoFolders re-sorts it later.
        try (Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, "datetaken DESC")) {
            if (cursor != null) {
                int bucketIndex = cursor.getColumnIndex("bucket_display_name");
                int dateIndex = cursor.getColumnIndexOrThrow("date_modified");
                int sizeIndex = cursor.getColumnIndexOrThrow("_size");

                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(bucketIndex);
                    int dataIndex = cursor.getColumnIndex("_data");
                    // The stored date is date_modified, not the datetaken used for the query
                    // order, so a later sort on getData can reorder images.
                    long date = cursor.getLong(dateIndex);
                    String path = cursor.getString(dataIndex);
                    long size = cursor.getLong(sizeIndex);
                    // Rows with a null or empty path are skipped without error.
                    if (path != null && path.length() >= 1) {
                        File file = new File(path);
                        File parentFile = file.getParentFile();
                        // getParentFile is null for a bare name with no separator, so such rows
                        // are dropped; for /sdcard/DCIM/Camera/a.jpg the key is
                        // /sdcard/DCIM/Camera, a different entry from "Camera".
                        if (parentFile != null) {
                            String dirPath = parentFile.getAbsolutePath();
                            // The same Photo instance goes into its folder and the Camera list, so
                            // a change to it shows in both.
                            if (directoriesMap.containsKey(dirPath)) {
                                Photo photo = new Photo(path);
                                photo.setType(MediaType.IMAGE);
                                photo.setData(date);
                                photo.setSize(size);
                                directoriesMap.get(dirPath).getPhotoList().add(photo);
                                directoriesMap.get("Camera").getPhotoList().add(photo);
                            } else {
                                // A new folder takes its display name from the bucket of the first
                                // row seen for its directory.
                                PhotoFolder folder = new PhotoFolder();
                                List<Photo> imgs = new ArrayList<>();
                                Photo photo = new Photo(path);
                                photo.setType(MediaType.IMAGE);
                                photo.setData(date);
                                photo.setSize(size);
                                imgs.add(photo);
                                folder.setPhotoList(imgs);
                                folder.setDirPath(dirPath);
                                folder.setName(bucketName);
                                directoriesMap.put(dirPath, folder);
                                directoriesMap.get("Camera").getPhotoList().add(photo);
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            Logger.logThrowable(error, "PhotoUtils: get image error");
            CrashlyticsHelper.recordException(error);
        }
        // Without video the map is returned in query order, with no re-sort.
        if (!needVideo) {
            return directoriesMap;
        }
        return addVideoFolders(context, directoriesMap);
    }

    /**
     * Loads all videos from the media store, newest first.
     */
    public static List<Photo> loadVideos(Context context) {
        List<Photo> hashMap = new ArrayList<>();
        ContentResolver mContentResolver = context.getContentResolver();
        // The query orders by display name; the list is re-sorted by date after the loop.
        Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DISPLAY_NAME);
        // With no cursor or no rows, an empty list is returned and no sort runs.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // DATE_ADDED becomes both the entity date and the Photo's getData value, which
                // PhotoDateComparator orders by.
                long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String bname = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                VideoEntity v = new VideoEntity();
                v.ID = id;
                v.title = title;
                v.filePath = path;
                v.duration = duration;
                v.size = size;
                v.date = dateTaken;
                v.buckName = bname;
                Photo phoneVideo = new Photo(path);
                phoneVideo.setType(MediaType.VIDEO);
                phoneVideo.setData(dateTaken);
                phoneVideo.setSize(size);
                phoneVideo.setVideoEntity(v);
                hashMap.add(phoneVideo);
            } while (cursor.moveToNext());
            try {
                Collections.sort(hashMap, new PhotoDateComparator());
            } catch (Exception error) {
                // a failed sort leaves the list in query order
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return hashMap;
    }

    /**
     * Only bounds are decoded, so no pixels are allocated; when the file cannot be decoded Android
     * sets both outputs to -1, giving {-1, -1}.
     */
    public static int[] decodeImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Adds every video into the map passed in, keyed like loadImageFolders, and needs a "Camera"
     * entry: without it the first get("Camera") throws and the catch ends the scan. The map is
     * changed in place and also returned, so the result is the caller's own map.
     */
    public static Map<String, PhotoFolder> addVideoFolders(Context context, Map<String, PhotoFolder> folders) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DISPLAY_NAME)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    VideoEntity v = new VideoEntity();
                    v.ID = id;
                    v.title = title;
                    v.filePath = path;
                    v.duration = duration;
                    v.size = size;
                    v.date = date;
                    v.buckName = bucketName;
                    File file = new File(path);
                    // A null path throws, which ends the scan through the catch below.
                    if (bucketName != null && bucketName.contains("SenseMeEffects")) {
                        Logger.logMessage("path : " + date + " duration : " + duration);
                    }

                    if (path.contains("20190422")) {
                        Logger.logMessage("date : " + date + " duration : " + duration);
                    }

                    File parentFile = file.getParentFile();
                    // A video in a directory that already holds images joins that folder's
                    // existing list.
                    if (parentFile != null) {
                        String dirPath = parentFile.getAbsolutePath();
                        PhotoFolder photoFolder = null;
                        if (folders.containsKey(dirPath)) {
                            Photo phoneVideo = new Photo(path);
                            phoneVideo.setType(MediaType.VIDEO);
                            phoneVideo.setData(date);
                            phoneVideo.setSize(size);
                            phoneVideo.setVideoEntity(v);
                            folders.get(dirPath).getPhotoList().add(phoneVideo);
                            folders.get("Camera").getPhotoList().add(phoneVideo);
                        } else {
                            photoFolder = new PhotoFolder();
                            List<Photo> photos = new ArrayList<>();

                            Photo phoneVideo = new Photo(path);
                            phoneVideo.setType(MediaType.VIDEO);
                            phoneVideo.setVideoEntity(v);
                            phoneVideo.setData(date);
                            phoneVideo.setSize(size);
                            photos.add(phoneVideo);
                            photoFolder.setPhotoList(photos);
                            photoFolder.setDirPath(dirPath);
                            // A folder first created by a video is named after that video's
                            // bucket.
                            photoFolder.setName(v.buckName);
                            folders.put(dirPath, photoFolder);
                            folders.get("Camera").getPhotoList().add(phoneVideo);
                        }
                    }
                } while (cursor.moveToNext());
                // Both branches sort every list, Camera included, by getData from largest to
                // smallest, mixing image date_modified and video date_added values. The sort runs
                // only when the video cursor had rows; otherwise lists keep their image query
                // order.
                if (Build.VERSION.SDK_INT > 25) {
                    for (String key : folders.keySet()) {
                        folders.get(key).getPhotoList().sort(Comparator.comparingLong(Photo::getData).reversed());
                    }
                } else {
                    for (String key : folders.keySet()) {
                        Collections.sort(folders.get(key).getPhotoList(), new PhotoDateComparator());
                    }
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e, "PhotoUtils: get video error");
            CrashlyticsHelper.recordException(e);
        }

        return folders;
    }

    /**
     * Durations are in milliseconds, so only clips over ten seconds count: 10000 gives false,
     * 10001 true. Anything not typed VIDEO, or lacking a video entity, gives false.
     */
    public static boolean isLongVideo(Photo photo) {
        return photo.getType() == MediaType.VIDEO && photo.getVideoEntity() != null && photo.getVideoEntity().duration > 10 * 1000;
    }

    /**
     * Swapping the arguments to Long.compare puts larger dates first, e.g. 200 before 100, without
     * the overflow a subtraction of longs could hit.
     */
    public static class PhotoDateComparator implements Comparator<Photo> {
        @Override
        public int compare(Photo o1, Photo o2) {
            // newest first
            return Long.compare(o2.getData(), o1.getData());
        }
    }
}
