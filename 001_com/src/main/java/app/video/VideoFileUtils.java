/*
 * Locates the video cache folder on external storage, clears it recursively and preloads videos
 * through the shared proxy cache server. preloadVideo asks VideoCacheManager for the proxy and
 * downloads the proxied URL with OkHttp, so the server stores the file. clearCache resolves the
 * folder with getCacheDirectory and passes it to clearDirectory. clearDirectory walks the folder
 * depth first through deleteRecursively and deleteFile, and a file that cannot be deleted stops
 * the walk with an IOException.
 */
package app.video;

import android.os.Environment;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import app.rx.consumer.RxUtils;

import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 视频相关util
 */
public class VideoFileUtils {
    public static final String videoDirName = "/soul/video";
    /**
     * With "/" as the separator this is "//soul/video/cache/", and noMediaPath becomes
     * "///soul/video/cache//.nomedia"; File collapses the repeated slashes.
     */
    public static final String cacheDirPath = File.separator + videoDirName + File.separator + "cache" + "/";
    public static final String noMediaPath = File.separator + cacheDirPath + File.separator + ".nomedia";

    public static void clearDirectory(File directory) throws IOException {
        if (!directory.exists()) return;
        File[] files = directory.listFiles();
        // listFiles gives null for a non-directory or a failed listing, and such input is left
        // untouched.
        if (files != null && files.length > 0) {
            for (File f : files) {
                deleteRecursively(f);
            }
        }
    }

    public static void clearCache() throws IOException {
        clearDirectory(getCacheDirectory());
    }

    public static void deleteRecursively(File fileOrDirectory) throws IOException {
        // Plain files are deleted directly; anything else is emptied first, because File.delete
        // removes only empty directories.
        if (fileOrDirectory.isFile() && fileOrDirectory.exists()) {
            deleteFile(fileOrDirectory);
            return;
        }
        clearDirectory(fileOrDirectory);
        deleteFile(fileOrDirectory);
    }

    public static void deleteFile(File file) throws IOException {
        // A missing file counts as deleted; only a failed delete of an existing file throws.
        if (file.exists() && !file.delete()) {
            throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
        }
    }

    public static File getCacheDirectory() {
        //创建.nomedia文件夹
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + noMediaPath);
        // mkdir, not mkdirs, so the .nomedia directory is created only when the cache folder
        // already exists; clearCache then deletes it along with the rest of the folder.
        if (!file.exists()) {
            file.mkdir();
        }
        // delete removes this entry only if it is a file or an empty directory.
        File noMedia = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + videoDirName + File.separator + ".nomedia");
        if (noMedia.exists()) {
            noMedia.delete();
        }
        // The returned cache folder itself is not created here.
        String diskCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + cacheDirPath;
        return new File(diskCachePath);
    }

    /**
     * 预加载视频
     */
    public static void preloadVideo(String url) {
        // The catch covers only exceptions that propagate out of the emitTrueDefault call;
        // failures inside the OkHttp callbacks never reach it.
        try {
            // Requesting the proxy URL makes the cache server fetch and store the video. The
            // response body is read through, discarded and closed.
            RxUtils.emitTrueDefault(emitter -> {
                HttpProxyCacheServer proxy = VideoCacheManager.getInstance().getProxyServer();
                Request request = new Request.Builder().url(proxy.getProxyUrl(url))
                        .get().build();
                // A listener is added for each call and removed when the request ends. It only
                // logs progress.
                final CacheListener listener = new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                        Logger.info("percentsAvailable" + percentsAvailable);
                    }
                };
                proxy.registerCacheListener(listener, url);
                // A new OkHttpClient is built for each preload.
                OkHttpClient client = new OkHttpClient();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        proxy.unregisterCacheListener(listener);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try (ResponseBody body = response.body()) {
                            if (body != null) {
                                InputStream in = body.byteStream();
                                // Bytes are read singly until -1; stopping early would leave only
                                // part of the video cached.
                                while (in.read() != -1) {
                                }
                            }
                        } finally {
                            proxy.unregisterCacheListener(listener);
                        }
                    }
                });
            });
        } catch (Exception e) {
        }
    }
}
